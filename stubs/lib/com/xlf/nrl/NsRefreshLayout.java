// Stand-in for the NsRefreshLayout pull-to-refresh library (com.xlf.nrl, not on Maven Central): a layout
// around one list; a pull down at the top calls onRefresh, a pull up at the bottom calls onLoadMore.
package com.xlf.nrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class NsRefreshLayout extends FrameLayout {

    public interface NsRefreshLayoutListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface NsRefreshLayoutController {
        boolean isPullRefreshEnable();

        boolean isPullLoadEnable();
    }

    private NsRefreshLayoutListener mListener;
    private NsRefreshLayoutController mController;
    private final int mSlop;
    private final int mTrigger;
    private float mDownY;

    public NsRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setRefreshLayoutListener(NsRefreshLayoutListener listener) {
        mListener = listener;
    }

    public void setRefreshLayoutController(NsRefreshLayoutController controller) {
        mController = controller;
    }

    public void finishPullRefresh() {
        getChildAt(0).setTranslationY(0);
    }

    public void finishPullLoad() {
        getChildAt(0).setTranslationY(0);
    }

    private boolean canPullDown() {
        return !getChildAt(0).canScrollVertically(-1) && (mController == null || mController.isPullRefreshEnable());
    }

    private boolean canPullUp() {
        return !getChildAt(0).canScrollVertically(1) && (mController == null || mController.isPullLoadEnable());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            return (dy > mSlop && canPullDown()) || (dy < -mSlop && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp())) {
                    child.setTranslationY(dy / 3);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dy > mTrigger && canPullDown()) {
                    child.setTranslationY(mTrigger / 2);
                    mListener.onRefresh();
                } else if (dy < -mTrigger && canPullUp()) {
                    child.setTranslationY(-mTrigger / 2);
                    mListener.onLoadMore();
                } else {
                    child.setTranslationY(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                child.setTranslationY(0);
                break;
        }
        return true;
    }
}
