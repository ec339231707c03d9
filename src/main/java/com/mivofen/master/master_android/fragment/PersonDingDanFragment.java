package com.mivofen.master.master_android.fragment;

/**
 * The private user's orders: the same list as the VIP's.
 */
public class PersonDingDanFragment extends DingdanVipFragment {
}
