/*
 * Lets a new user pick one of three account types, stores the matching role ID in an Intent, and
 * opens NextRegisterActivity with it when the next-step text is tapped. onCreate sets the layout,
 * binds views in initView, then wires listeners, and listener() depends on the fields that
 * initView fills. Checking the first radio button opens a dialog with two sub-options. Its confirm
 * button picks role ID "2" or "1" and rewrites the first button's label and the description.
 * Cancelling, or confirming with nothing chosen, clears the outer selection. The other two buttons
 * set role ID "3" or "4" directly.
 */
package com.mivofen.master.master_android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.utils.ToastUtils;

public class KindRegisterActivity extends AppCompatActivity {


    /**
     * mTextView is the next-step trigger and mTextView2 the description area; both are null until
     * initView runs.
     */
    private TextView mTextView,mTextView2;
    private RadioGroup radioGroup;
    private RadioButton radioButton1, radioButton2, radioButton3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws
        // when the feature is requested after content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_register_kind);

        initView();

        listener();

    }

    private void listener() {
        // One Intent is captured by every handler below, and each choice calls putExtra with the
        // same "roleId" key. Only the most recent choice is sent: picking the third button and
        // then the second leaves "3" in the extra.
        final Intent intent = new Intent(this, NextRegisterActivity.class);

        // RadioGroup的OnCheckedChangeListener监听
        radioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final RadioGroup group, int checkedId) {
                        // After clearCheck this listener fires again with checkedId -1, which
                        // matches no case, so nothing is changed.
                        switch (checkedId) {
                            case R.id.radio_Vip_pingpai:
                                // 创建ALERTDIALOG

                                final AlertDialog.Builder builder = new AlertDialog.Builder(KindRegisterActivity.this);
                                //将DIALOG_TEXT 填过去
                                View inflate = getLayoutInflater().inflate(R.layout.dialog_resgister_item, null);
                                RadioGroup radioGroup = (RadioGroup)
                                        inflate.findViewById(R.id.radioGroup_dialog);
                                final RadioButton radio1 = (RadioButton) inflate.findViewById(R.id.dialog_register_dialog1);
                                final RadioButton radio2 = (RadioButton) inflate.findViewById(R.id.dialog_register_dialog2);

                                // The inflated layout becomes the dialog body, and radio1 and
                                // radio2 are read from it when confirm is pressed.
                                builder.setView(inflate);

                                // 添加ALERTDIALOG确定和取消两个按钮
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // radio1 maps to role ID "2" and radio2 to role ID "1". If
                                        // neither is checked, the user confirmed without choosing,
                                        // so the outer group is cleared and the next-step tap will
                                        // refuse to continue.
                                        if (radio1.isChecked()) {
                                            radioButton1.setText("VIP专柜用户");
                                            mTextView2.setText("VIP下属团队:隶属于VIP的供应商,合作商,零售商,经销商等服务团队");
                                            // 将角色ID用intent传到下一个界面（注册界面）
                                            intent.putExtra("roleId","2");
                                        } else if (radio2.isChecked()) {
                                            radioButton1.setText("VIP品牌用户");
                                            mTextView2.setText("VIP用户:各行业具有一定影响力及规模的企业或品牌用户,资质审核通过后的VIP用户可享受优先服务及24h在线的专属客服服务");
                                            // 将角色ID用intent传到下一个界面（注册界面）
                                            intent.putExtra("roleId","1");
                                        } else if (!radio1.isChecked() && !radio2.isChecked()) {
                                            Toast.makeText(KindRegisterActivity.this, "请选择", Toast.LENGTH_SHORT).show();
                                            group.clearCheck();
                                        }
                                    }
                                });

                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                // show() returns the AlertDialog. The cancel listener runs for the
                                // negative button, which calls cancel(), and for back or outside
                                // dismissal, and it clears the outer selection. The positive
                                // button dismisses rather than cancels, so a confirmed choice
                                // stays checked.
                                builder.show().setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    public void onCancel(DialogInterface dialog) {
                                        group.clearCheck();
                                    }
                                });
                                break;
                            // Unlike the VIP button, these two buttons need no dialog; they set
                            // the role ID and description immediately.
                            case R.id.radio_anZhuang:
                                //RADIOBUTTON点击时显示文字
                                // 将角色ID用intent传到下一个界面（注册界面）
                                intent.putExtra("roleId","3");
                                mTextView2.setText("安装团队:全国各地从事广告安装,家电数码,家具家居,装潢装修,维修安装的大小型公司均可注册,在通过资质审核后可以在线抢单接单");
                                break;
                            case R.id.radio_puTong:
                                //RADIOBUTTON点击时显示文字
                                // 将角色ID用intent传到下一个界面（注册界面）
                                intent.putExtra("roleId","4");
                                mTextView2.setText("个人用户:为个人用户或家庭用户提供数码家电,家具家居,装修装潢,维修安装等服务");
                                break;
                        }
                    }
                });
        //设置单击监听器
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断RADIOBUTTON 是否选中

                if(radioButton1.isChecked()||radioButton2.isChecked()||radioButton3.isChecked()){
                    startActivity(intent);
                }else {
                    ToastUtils.showShort("请选择用户类型");
                }



            }
        });
    }

    /**
     * Binds every view the listeners use and must run before listener(), otherwise the listener
     * setup dereferences null fields.
     */
    private void initView() {

        //实例化说明文字
        mTextView2= (TextView) this.findViewById(R.id.beizhuzhu);
        //实例化注册下一步
        mTextView = (TextView) this.findViewById(R.id.xiayibu);
        //RADIOG实例化
        radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup_register);

        radioButton1 = (RadioButton) this.findViewById(R.id.radio_Vip_pingpai);

        radioButton2 = (RadioButton) this.findViewById(R.id.radio_anZhuang);

        radioButton3 = (RadioButton) this.findViewById(R.id.radio_puTong);
    }

}
