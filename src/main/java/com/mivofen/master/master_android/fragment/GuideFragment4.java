/*
 * Last guide page. Its button is looked up in the host activity rather than in the inflated view,
 * so the host layout must contain button_guide. A tap opens MainActivity and finishes the guide
 * host.
 */
package com.mivofen.master.master_android.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mivofen.master.master_android.MainActivity;
import com.mivofen.master.master_android.R;

public class GuideFragment4 extends BaseFragment {

    private Button mButton;

    @Override
    protected View loadXml(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_guide4, null);
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initData() {
        // Looked up through getActivity(), not the view given to initViews, so this must run once
        // the fragment's view is attached.
        mButton= (Button)getActivity().findViewById(R.id.button_guide);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MainActivity.class));
                // Finishing the host drops the guide from the back stack, so Back from
                // MainActivity does not return here.
                getActivity().finish();
            }
        });
    }

}
