package com.mivofen.master.master_android.fragment;

import com.mivofen.master.master_android.utils.urlutil.Url_Register;

/**
 * The subordinate's orders: the orders of its stores in every status, listed as the VIP's are.
 */
public class VipNextDingdanFragment extends DingdanVipFragment {

    @Override
    protected String listUrl(String userId) {
        // For an id of 42 this appends "42/p/1/" to the base URL. Only page 1 is ever requested.
        return Url_Register.URL_NEXTVIP_DINGDAN + userId + "/p/1/";
    }
}
