// Stand-in for the Android support library's ViewPager (not on Maven Central): all pages of the adapter are
// put in at once, laid side by side one page width apart; a horizontal drag or fling scrolls to the next or
// previous page, and the PageTransformer is called for every page whenever the pages move.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private PagerAdapter mAdapter;
    private PageTransformer mTransformer;
    private int mCurItem;
    private float mDownX, mDownY;
    private int mDownScroll;
    private boolean mDragging;
    private final int mTouchSlop;
    private final int mMinFling;
    private final VelocityTracker mVelocity = VelocityTracker.obtain();

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFling = config.getScaledMinimumFlingVelocity() * 2;
    }

    /**
     * Unlike the support library, which accepts a null adapter and destroys the previous adapter's
     * pages, this stub calls getCount on the argument and leaves the pages of an earlier adapter
     * in place.
     */
    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mCurItem = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.instantiateItem(this, i);
        }
        adapter.finishUpdate(this);
    }

    /**
     * The reverseDrawingOrder flag is ignored in this stub, while the support library uses it to
     * change the order in which pages are drawn.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mTransformer = transformer;
        transformPages();
    }

    /**
     * This stub jumps straight to the page, while the support library's one-argument
     * setCurrentItem scrolls there smoothly once the pager has been laid out.
     */
    public void setCurrentItem(int item) {
        mCurItem = Math.max(0, Math.min(item, getChildCount() - 1));
        scrollTo(mCurItem * getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        if (changed) {
            scrollTo(mCurItem * width, 0);
        }
        transformPages();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        transformPages();
    }

    private void transformPages() {
        if (mTransformer == null || getWidth() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            mTransformer.transformPage(page, (page.getLeft() - getScrollX()) / (float) getWidth());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDownScroll = getScrollX();
            mDragging = false;
            mVelocity.clear();
        }
        mVelocity.addMovement(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - mDownX);
            if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                mDragging = true;
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(Math.max(0, Math.min(maxScroll, mDownScroll - (int) dx)), 0);
                break;
            case MotionEvent.ACTION_UP:
                mVelocity.computeCurrentVelocity(1000);
                float velocity = mVelocity.getXVelocity();
                int item = Math.round(getScrollX() / (float) Math.max(1, getWidth()));
                if (Math.abs(dx) > mTouchSlop && Math.abs(velocity) > mMinFling) {
                    item = mCurItem + (velocity < 0 ? 1 : -1);
                }
                setCurrentItem(item);
                break;
            case MotionEvent.ACTION_CANCEL:
                setCurrentItem(mCurItem);
                break;
        }
        return true;
    }
}
