/*
 * Drives a team's order through six ordered steps, one button per step, each opening an action
 * sheet whose first choice submits and whose other choices reveal a note field or pick photos.
 * Steps one to five post the order id, a status code "1" to "5" and the note text to the
 * order-status endpoint; a "0000" reply opens TeamZhuangTaiFaBuActivity with the id and closes
 * this screen. Step five can also upload the photos collected in mPhotoList, which the gallery
 * callback fills and the list adapter displays. The sixth step posts nothing and hands its note to
 * TeamAnZhuangWanChengActivity. initData reads the saved status, enables the next step and marks
 * earlier ones done; the listeners and initData dereference views that initView looks up, so
 * initView must run first.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.HorizontalListView;

import com.baoyz.actionsheet.ActionSheet;
import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.adapter.ChoosePhotoListAdapter;
import com.mivofen.master.master_android.bean.AddOrderStatusBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.mivofen.master.master_android.utils.urlutil.Url_Register;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A BaseActivity subclass that fills the loadXml, initView, setListener and initData hooks; it
 * keeps no state of its own beyond the view references, the selected-photo list and two request
 * codes.
 */
public class TeamFaBuActivity extends BaseActivity {

    /**
     * One button per step, in step order. setListener gives each the same pattern, and initData
     * enables at most one of them per saved status and recolours the buttons of finished steps.
     */
    private Button btn_team_daoDaXianChang;
    private Button btn_team_banLiZhengJian;
    private Button btn_team_kaiShiShiGong;
    private Button btn_team_anZhuangWuYiChang;
    private Button btn_team_paiZhaoShangChuan;
    private Button btn_team_anZhuangWanCheng;

    /**
     * Note fields paired with the buttons by number. A step's submit reads its field's text as the
     * detail parameter, and initData fills and disables the fields of steps already done.
     */
    private EditText textview_zhuangtai1;
    private EditText textview_zhuangtai2;
    private EditText textview_zhuangtai3;
    private EditText textview_zhuangtai4;
    private EditText textview_zhuangtai5;
    private EditText textview_zhuangtai6;
    /**
     * Per-step markers that initData makes visible for finished steps; there are five, since the
     * sixth step has no marker here.
     */
    private ImageView image_zhuangtai1;
    private ImageView image_zhuangtai2;
    private ImageView image_zhuangtai3;
    private ImageView image_zhuangtai4;
    private ImageView image_zhuangtai5;
    /**
     * Horizontal strip that shows the photos chosen for the photo step.
     */
    private HorizontalListView mLvPhoto;
    private ChoosePhotoListAdapter mChoosePhotoListAdapter;
    /**
     * Photos chosen through the gallery or camera. It is the list the adapter draws, the callback
     * appends to it, and the step-five submit uploads every entry; nothing here removes entries,
     * so after an upload they stay and are sent again on the next submit.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Passed to GalleryFinal as request codes; the shared result callback receives them but does
     * not branch on them, so both sources are handled alike.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    @Override
    protected void loadXml() {
        // The no-title feature has to be requested before setContentView installs the layout,
        // otherwise the window feature request fails.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_team_fabuzhuangtai);
    }

    @Override
    protected void initView() {
        // Looks up all views once; every listener and initData later work through these fields, so
        // a missing id in the layout would surface as a null dereference there.
        btn_team_daoDaXianChang= (Button) findViewById(R.id.btn_team_daoDaXianChang);
        btn_team_banLiZhengJian= (Button) findViewById(R.id.btn_team_banLiZhengJian);
        btn_team_kaiShiShiGong= (Button) findViewById(R.id.btn_team_kaiShiShiGong);
        btn_team_anZhuangWuYiChang= (Button) findViewById(R.id.btn_team_anZhuangWuYiChang);
        btn_team_paiZhaoShangChuan= (Button) findViewById(R.id.btn_team_paiZhaoShangChuan);
        btn_team_anZhuangWanCheng= (Button) findViewById(R.id.btn_team_anZhuangWanCheng);
        // The first note field comes from edit_zhuangtai1 while the others use textview_ ids, so
        // renaming ids in the layout must keep this difference in mind.
        textview_zhuangtai1=(EditText) findViewById(R.id.edit_zhuangtai1);
        textview_zhuangtai2=(EditText) findViewById(R.id.textview_zhuangtai2);
        textview_zhuangtai3=(EditText) findViewById(R.id.textview_zhuangtai3);
        textview_zhuangtai4=(EditText) findViewById(R.id.textview_zhuangtai4);
        textview_zhuangtai5=(EditText) findViewById(R.id.textview_zhuangtai5);
        textview_zhuangtai6=(EditText) findViewById(R.id.textview_zhuangtai6);
        image_zhuangtai1= (ImageView) findViewById(R.id.image_zhuangtai1);
        image_zhuangtai2= (ImageView) findViewById(R.id.image_zhuangtai2);
        image_zhuangtai3= (ImageView) findViewById(R.id.image_zhuangtai3);
        image_zhuangtai4= (ImageView) findViewById(R.id.image_zhuangtai4);
        image_zhuangtai5= (ImageView) findViewById(R.id.image_zhuangtai5);
        mLvPhoto = (HorizontalListView) findViewById(R.id.lv_photo);
        // The list is created before the adapter and passed to it, so later additions through
        // mPhotoList are what the adapter shows once notifyDataSetChanged is called.
        mPhotoList = new ArrayList<>();

        mChoosePhotoListAdapter = new ChoosePhotoListAdapter(TeamFaBuActivity.this, mPhotoList);
        mLvPhoto.setAdapter(mChoosePhotoListAdapter);
    }

    @Override
    protected void setListener() {
        // Order id and status are read once, when the listeners are attached, and captured as
        // finals; a later change to these preferences while the screen is open is not seen by the
        // submits, which keep posting the id read here.
        final String dingDan_id= (String) SharePreferencesUtiles.get(TeamFaBuActivity.this,"dingDanId","");
        final String dingdanzhaungtai = (String) SharePreferencesUtiles.get(this, "status", "");
        // Debug logging of the two saved values.
        Log.e("sadsadasdasda","============dingDanId============"+dingDan_id);
        Log.e("sadsadasdasda","============dingDanZHuangTai============"+dingdanzhaungtai);
        // First step. Its sheet offers submit at index 0 and the note field at index 1; submitting
        // posts status "1".
        btn_team_daoDaXianChang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds and shows a fresh sheet through the support fragment manager.
                // Cancel and an outside touch only dismiss, since onDismiss does nothing and
                // cancel is not routed to onOtherButtonClick.
                ActionSheet.createBuilder(TeamFaBuActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("提交","填写备注说明")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            // Nothing to do when the sheet closes; any work happens in
                            // onOtherButtonClick.
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // The index is the position among the other-button titles in the
                                // order given to setOtherButtonTitles, so reordering those titles
                                // changes which case runs.
                                switch (index) {
                                    case 0:
                                        // The note text is read at submit time, so whatever the
                                        // user typed after revealing the field is sent; if the
                                        // field was never revealed, its current text is sent
                                        // anyway.
                                        final String detail=textview_zhuangtai1.getText().toString();
                                        final String status="1";
                                        // Form POST carrying orders_id, status and detail. The
                                        // request is asynchronous: the sheet has already closed
                                        // and this method returns before any reply arrives.
                                        OkHttpUtils
                                                .post()
                                                .url("https://www.ordersite.example/index.php/Home/OrdersStatus/add")
                                                .addParams("orders_id",dingDan_id)
                                                .addParams("status", status)
                                                .addParams("detail",detail)
                                                .build()
                                                .execute(new Callback<AddOrderStatusBean>(){
                                                    @Override
                                                    public AddOrderStatusBean parseNetworkResponse(Response response, int id) throws Exception {
                                                        // The body can be read only once, so it is taken as
                                                        // a string and parsed straight into the bean;
                                                        // malformed JSON makes Gson throw out of this
                                                        // method, which the declared throws clause passes to
                                                        // the library.
                                                        String s = response.body().string();
                                                        AddOrderStatusBean addOrderStatusBean = new Gson().fromJson(s, AddOrderStatusBean.class);
                                                        return addOrderStatusBean;
                                                    }

                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        // Network failures end here with a failure toast;
                                                        // the screen stays open so the user can submit
                                                        // again.
                                                        ToastUtils.showShort("对不起,订单状态更新失败");
                                                    }

                                                    @Override
                                                    public void onResponse(AddOrderStatusBean response, int id) {
                                                        // "0000" is the reply code this screen treats as
                                                        // success; any other code leaves the user on this
                                                        // screen with a failure toast.
                                                        if(response.getCode().equals("0000")) {
                                                            ToastUtils.showShort("恭喜您,订单状态更新成功");
                                                            Intent intent = new Intent();
                                                            intent.setClass(TeamFaBuActivity.this, TeamZhuangTaiFaBuActivity.class);
                                                            intent.putExtra("OrderId", dingDan_id);
                                                            startActivity(intent);
                                                            // Finishing after starting the next screen removes
                                                            // this one from the back stack, so back does not
                                                            // return to the pre-update step list.
                                                            finish();
                                                        }else{
                                                            ToastUtils.showShort("对不起,订单状态更新失败");
                                                        }
                                                    }
                                                });

                                        break;

                                    case 1:
                                        // Only reveals the note field; the text is sent when
                                        // submit is chosen later.
                                        textview_zhuangtai1.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
            }
        });
        // Second step, same pattern as the first, posting status "2" with the second note field.
        btn_team_banLiZhengJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheet.createBuilder(TeamFaBuActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("提交","填写备注说明")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                switch (index) {
                                    case 0:
                                        final String detail=textview_zhuangtai2.getText().toString();
                                        // The status code matches the step's position; initData
                                        // relies on the same codes when it restores the view.
                                        final String status="2";
                                        OkHttpUtils
                                                .post()
                                                .url("https://www.ordersite.example/index.php/Home/OrdersStatus/add")
                                                .addParams("orders_id",dingDan_id)
                                                .addParams("status", status)
                                                .addParams("detail",detail)
                                                .build()
                                                .execute(new Callback<AddOrderStatusBean>(){
                                                    @Override
                                                    public AddOrderStatusBean parseNetworkResponse(Response response, int id) throws Exception {
                                                        String s = response.body().string();
                                                        AddOrderStatusBean addOrderStatusBean = new Gson().fromJson(s, AddOrderStatusBean.class);
                                                        return addOrderStatusBean;
                                                    }

                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        ToastUtils.showShort("对不起,订单状态更新失败");
                                                    }

                                                    @Override
                                                    public void onResponse(AddOrderStatusBean response, int id) {
                                                        if(response.getCode().equals("0000")) {
                                                            ToastUtils.showShort("恭喜您,订单状态更新成功");
                                                            Intent intent = new Intent();
                                                            intent.setClass(TeamFaBuActivity.this, TeamZhuangTaiFaBuActivity.class);
                                                            intent.putExtra("OrderId", dingDan_id);
                                                            startActivity(intent);
                                                            finish();
                                                        }else{
                                                            ToastUtils.showShort("对不起,订单状态更新失败");
                                                        }
                                                    }
                                                });

                                        break;

                                    case 1:
                                        textview_zhuangtai2.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
            }
        });
        // Third step, posting status "3" with the third note field.
        btn_team_kaiShiShiGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheet.createBuilder(TeamFaBuActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("提交","填写备注说明")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                switch (index) {
                                    case 0:
                                        final String detail=textview_zhuangtai3.getText().toString();
                                        final String status="3";
                                        OkHttpUtils
                                                .post()
                                                .url("https://www.ordersite.example/index.php/Home/OrdersStatus/add")
                                                .addParams("orders_id",dingDan_id)
                                                .addParams("status", status)
                                                .addParams("detail",detail)
                                                .build()
                                                .execute(new Callback<AddOrderStatusBean>(){
                                                    @Override
                                                    public AddOrderStatusBean parseNetworkResponse(Response response, int id) throws Exception {
                                                        String s = response.body().string();
                                                        AddOrderStatusBean addOrderStatusBean = new Gson().fromJson(s, AddOrderStatusBean.class);
                                                        return addOrderStatusBean;
                                                    }

                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        ToastUtils.showShort("对不起,订单状态更新失败");
                                                    }

                                                    @Override
                                                    public void onResponse(AddOrderStatusBean response, int id) {
                                                        if(response.getCode().equals("0000")) {
                                                            ToastUtils.showShort("恭喜您,订单状态更新成功");
                                                            Intent intent = new Intent();
                                                            intent.setClass(TeamFaBuActivity.this, TeamZhuangTaiFaBuActivity.class);
                                                            intent.putExtra("OrderId", dingDan_id);
                                                            startActivity(intent);
                                                            finish();
                                                        }else{
                                                            ToastUtils.showShort("对不起,订单状态更新失败");
                                                        }
                                                    }
                                                });

                                        break;

                                    case 1:
                                        textview_zhuangtai3.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
            }
        });
        // Fourth step, posting status "4" with the fourth note field; the status is passed inline
        // rather than through a local.
        btn_team_anZhuangWuYiChang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheet.createBuilder(TeamFaBuActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("提交","填写备注说明")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                switch (index) {
                                    case 0:

                                        final String detail=textview_zhuangtai4.getText().toString();
                                        // Debug log of the status being sent.
                                        Log.e("status=============","==========4");
                                        OkHttpUtils
                                                .post()
                                                .url("https://www.ordersite.example/index.php/Home/OrdersStatus/add")
                                                .addParams("orders_id",dingDan_id)
                                                .addParams("status","4")
                                                .addParams("detail",detail)
                                                .build()
                                                .execute(new Callback<AddOrderStatusBean>(){
                                                    @Override
                                                    public AddOrderStatusBean parseNetworkResponse(Response response, int id) throws Exception {
                                                        String s = response.body().string();
                                                        AddOrderStatusBean addOrderStatusBean = new Gson().fromJson(s, AddOrderStatusBean.class);
                                                        return addOrderStatusBean;
                                                    }

                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        ToastUtils.showShort("对不起,订单状态更新失败");
                                                    }

                                                    @Override
                                                    public void onResponse(AddOrderStatusBean response, int id) {
                                                        // Debug log of the endpoint on any reply, before the
                                                        // code check.
                                                        Log.e("TeamAddOrderStatys","=========url=======https://www.ordersite.example/index.php/Home/OrdersStatus/add");
                                                        if(response.getCode().equals("0000")) {
                                                            Log.e("gengxinhou","======status======4");
                                                            ToastUtils.showShort("恭喜您,订单状态更新成功");
                                                            Intent intent = new Intent();
                                                            intent.setClass(TeamFaBuActivity.this, TeamZhuangTaiFaBuActivity.class);
                                                            intent.putExtra("OrderId", dingDan_id);
                                                            startActivity(intent);
                                                            finish();
                                                        }else{
                                                            ToastUtils.showShort("对不起,订单状态更新失败");
                                                        }
                                                    }
                                                });

                                        break;

                                    case 1:
                                        textview_zhuangtai4.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
            }
        });
        // Photo step. Its sheet has four choices: submit at 0, gallery at 1, camera at 2 and the
        // note field at 3, so its switch covers more cases than the other steps.
        btn_team_paiZhaoShangChuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheet.createBuilder(TeamFaBuActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("提交","打开相册","拍照","填写备注说明")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                switch (index) {
                                    case 0:
                                        //上传选中的照片
                                        if (!mPhotoList.isEmpty()) {
                                            // Photos go to a separate upload URL with the order id
                                            // under the key ordersId, not the orders_id key the
                                            // status post uses.
                                            PostFormBuilder builder = OkHttpUtils.post().url(Url_Register.URL_UPLOADDINGDANPHOTO).addParams("ordersId", dingDan_id);
                                            for (PhotoInfo photo : mPhotoList) {
                                                File file = new File(photo.getPhotoPath());
                                                // Every photo is attached under the same form field
                                                // "file", each with its own file name, so the
                                                // request is one multipart form holding all selected
                                                // photos.
                                                builder.addFile("file", file.getName(), file);
                                            }
                                            // The upload reply only drives a toast. It does not
                                            // gate the status post below, which is sent at once in
                                            // parallel, so the status can be recorded even if the
                                            // upload fails.
                                            builder.build().execute(new Callback<AddOrderStatusBean>() {
                                                @Override
                                                public AddOrderStatusBean parseNetworkResponse(Response response, int id) throws Exception {
                                                    return new Gson().fromJson(response.body().string(), AddOrderStatusBean.class);
                                                }

                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    ToastUtils.showShort("上传失败");
                                                }

                                                @Override
                                                public void onResponse(AddOrderStatusBean response, int id) {
                                                    // Same "0000" success test as the status posts, but
                                                    // success here neither navigates nor clears the
                                                    // photo list.
                                                    if (response.getCode().equals("0000")) {
                                                        ToastUtils.showShort("上传成功");
                                                    } else {
                                                        ToastUtils.showShort("上传失败");
                                                    }
                                                }
                                            });
                                        }
                                        // Runs whether or not photos were queued: with an empty
                                        // list only this status "5" post is made.
                                        final String detail=textview_zhuangtai5.getText().toString();
                                        final String status="5";
                                        OkHttpUtils
                                                .post()
                                                .url("https://www.ordersite.example/index.php/Home/OrdersStatus/add")
                                                .addParams("orders_id",dingDan_id)
                                                .addParams("status", status)
                                                .addParams("detail",detail)
                                                .build()
                                                .execute(new Callback<AddOrderStatusBean>(){
                                                    @Override
                                                    public AddOrderStatusBean parseNetworkResponse(Response response, int id) throws Exception {
                                                        String s = response.body().string();
                                                        AddOrderStatusBean addOrderStatusBean = new Gson().fromJson(s, AddOrderStatusBean.class);
                                                        return addOrderStatusBean;
                                                    }

                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        ToastUtils.showShort("对不起,订单状态更新失败");
                                                    }

                                                    @Override
                                                    public void onResponse(AddOrderStatusBean response, int id) {
                                                        if(response.getCode().equals("0000")) {
                                                            ToastUtils.showShort("恭喜您,订单状态更新成功");
                                                            Intent intent = new Intent();
                                                            intent.setClass(TeamFaBuActivity.this, TeamZhuangTaiFaBuActivity.class);
                                                            intent.putExtra("OrderId", dingDan_id);
                                                            startActivity(intent);
                                                            finish();
                                                        }else{
                                                            ToastUtils.showShort("对不起,订单状态更新失败");
                                                        }
                                                    }
                                                });

                                        break;
                                    case 1:
                                        // Opens single-pick gallery selection; the chosen photo
                                        // arrives through mOnHanlderResultCallback and is appended
                                        // to the strip.
                                        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, mOnHanlderResultCallback);
                                        break;
                                    case 2:
                                        // A taken photo arrives through the same callback as
                                        // gallery picks.
                                        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
                                        break;

                                    case 3:
                                        // Reveals the fifth note field, the one the photo step
                                        // sends as detail.
                                        textview_zhuangtai5.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
            }
        });
        // Last step. Unlike the others it makes no request here; submit only moves on to
        // TeamAnZhuangWanChengActivity.
        btn_team_anZhuangWanCheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheet.createBuilder(TeamFaBuActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("提交","填写备注说明")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                switch (index) {
                                    case 0:
                                            // Shows the completion toast and leaves at once,
                                            // carrying the sixth note field's text as the detail
                                            // extra; the order id is not added to this intent.
                                            ToastUtils.showShort("安装完成");
                                            Intent intent = new Intent();
                                            intent.setClass(TeamFaBuActivity.this, TeamAnZhuangWanChengActivity.class);
                                            intent.putExtra("detail", textview_zhuangtai6.getText().toString());
                                            startActivity(intent);
                                            finish();

                                        break;

                                    case 1:
                                        textview_zhuangtai6.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
            }
        });

    }


    /**
     * Shared result handler for both gallery and camera; the request code is ignored.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Results are appended, not replaced, so picking again adds to earlier choices,
                // and the same photo picked twice appears twice and is uploaded twice. A null list
                // is skipped.
                mPhotoList.addAll(resultList);
                mChoosePhotoListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the library's error message as given.
            Toast.makeText(TeamFaBuActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    // Marks the steps already done and enables the next one, based on the saved order status
    @Override
    protected void initData() {
        // Reads the same status key as setListener. Each value from "1" to "5" matches exactly one
        // branch below; any other value leaves every view as the layout defines it.
        String ss= (String) SharePreferencesUtiles.get(TeamFaBuActivity.this,"status","");
        if(ss.equals(null)){
            btn_team_daoDaXianChang.setEnabled(true);
        }
        // Status "1": step one is done, so its button is recoloured, its note shown read-only with
        // the label text, its marker shown, and the second button is enabled.
        if(ss.equals("1")){
            btn_team_banLiZhengJian.setEnabled(true);
            btn_team_daoDaXianChang.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_daoDaXianChang.setTextColor(Color.WHITE);
            textview_zhuangtai1.setVisibility(View.VISIBLE);
            textview_zhuangtai1.setText("备注:");
            textview_zhuangtai1.setEnabled(false);
            image_zhuangtai1.setVisibility(View.VISIBLE);
        }
        // Status "2": the second branch repeats the first step's marking and adds the second
        // step's, then enables the third button.
        if(ss.equals("2")){
            btn_team_kaiShiShiGong.setEnabled(true);
            btn_team_daoDaXianChang.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_banLiZhengJian.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_daoDaXianChang.setTextColor(Color.WHITE);
            btn_team_banLiZhengJian.setTextColor(Color.WHITE);
            textview_zhuangtai1.setVisibility(View.VISIBLE);
            textview_zhuangtai2.setVisibility(View.VISIBLE);
            textview_zhuangtai1.setText("备注:");
            textview_zhuangtai2.setText("备注:");
            textview_zhuangtai1.setEnabled(false);
            textview_zhuangtai2.setEnabled(false);
            image_zhuangtai1.setVisibility(View.VISIBLE);
            image_zhuangtai2.setVisibility(View.VISIBLE);
        }
        // Status "3": buttons one to three get the highlight colour and white text, notes one to
        // three are shown, labelled and disabled, markers one to three appear, and only
        // btn_team_anZhuangWuYiChang is newly enabled.
        if(ss.equals("3")){
            btn_team_anZhuangWuYiChang.setEnabled(true);
            btn_team_daoDaXianChang.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_banLiZhengJian.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_kaiShiShiGong.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_daoDaXianChang.setTextColor(Color.WHITE);
            btn_team_banLiZhengJian.setTextColor(Color.WHITE);
            btn_team_kaiShiShiGong.setTextColor(Color.WHITE);
            textview_zhuangtai1.setVisibility(View.VISIBLE);
            textview_zhuangtai2.setVisibility(View.VISIBLE);
            textview_zhuangtai3.setVisibility(View.VISIBLE);
            textview_zhuangtai1.setText("备注:");
            textview_zhuangtai2.setText("备注:");
            textview_zhuangtai3.setText("备注:");
            textview_zhuangtai1.setEnabled(false);
            textview_zhuangtai2.setEnabled(false);
            textview_zhuangtai3.setEnabled(false);
            image_zhuangtai1.setVisibility(View.VISIBLE);
            image_zhuangtai2.setVisibility(View.VISIBLE);
            image_zhuangtai3.setVisibility(View.VISIBLE);
        }
        // Status "4": same marking for steps one to four, enabling the photo step.
        if(ss.equals("4")){
            btn_team_paiZhaoShangChuan.setEnabled(true);
            btn_team_daoDaXianChang.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_banLiZhengJian.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_kaiShiShiGong.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_anZhuangWuYiChang.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_daoDaXianChang.setTextColor(Color.WHITE);
            btn_team_banLiZhengJian.setTextColor(Color.WHITE);
            btn_team_kaiShiShiGong.setTextColor(Color.WHITE);
            btn_team_anZhuangWuYiChang.setTextColor(Color.WHITE);
            textview_zhuangtai1.setVisibility(View.VISIBLE);
            textview_zhuangtai2.setVisibility(View.VISIBLE);
            textview_zhuangtai3.setVisibility(View.VISIBLE);
            textview_zhuangtai4.setVisibility(View.VISIBLE);
            textview_zhuangtai1.setText("备注:");
            textview_zhuangtai2.setText("备注:");
            textview_zhuangtai3.setText("备注:");
            textview_zhuangtai4.setText("备注:");
            textview_zhuangtai1.setEnabled(false);
            textview_zhuangtai2.setEnabled(false);
            textview_zhuangtai3.setEnabled(false);
            textview_zhuangtai4.setEnabled(false);
            image_zhuangtai1.setVisibility(View.VISIBLE);
            image_zhuangtai2.setVisibility(View.VISIBLE);
            image_zhuangtai3.setVisibility(View.VISIBLE);
            image_zhuangtai4.setVisibility(View.VISIBLE);
        }
        // Status "5": all five earlier steps are marked and the last button is enabled. The sixth
        // note field is untouched, so it stays editable for the final submit.
        if(ss.equals("5")){
            btn_team_anZhuangWanCheng.setEnabled(true);
            btn_team_daoDaXianChang.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_banLiZhengJian.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_kaiShiShiGong.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_anZhuangWuYiChang.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_paiZhaoShangChuan.setBackgroundColor(Color.parseColor("#308eca"));
            btn_team_daoDaXianChang.setTextColor(Color.WHITE);
            btn_team_banLiZhengJian.setTextColor(Color.WHITE);
            btn_team_kaiShiShiGong.setTextColor(Color.WHITE);
            btn_team_anZhuangWuYiChang.setTextColor(Color.WHITE);
            btn_team_paiZhaoShangChuan.setTextColor(Color.WHITE);
            textview_zhuangtai1.setVisibility(View.VISIBLE);
            textview_zhuangtai2.setVisibility(View.VISIBLE);
            textview_zhuangtai3.setVisibility(View.VISIBLE);
            textview_zhuangtai4.setVisibility(View.VISIBLE);
            textview_zhuangtai5.setVisibility(View.VISIBLE);
            textview_zhuangtai1.setText("备注:");
            textview_zhuangtai2.setText("备注:");
            textview_zhuangtai3.setText("备注:");
            textview_zhuangtai4.setText("备注:");
            textview_zhuangtai5.setText("备注:");
            textview_zhuangtai1.setEnabled(false);
            textview_zhuangtai2.setEnabled(false);
            textview_zhuangtai3.setEnabled(false);
            textview_zhuangtai4.setEnabled(false);
            textview_zhuangtai5.setEnabled(false);
            image_zhuangtai1.setVisibility(View.VISIBLE);
            image_zhuangtai2.setVisibility(View.VISIBLE);
            image_zhuangtai3.setVisibility(View.VISIBLE);
            image_zhuangtai4.setVisibility(View.VISIBLE);
            image_zhuangtai5.setVisibility(View.VISIBLE);
        }

    }
}
