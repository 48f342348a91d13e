/*
 * Base activity that builds an RxPermissions helper bound to itself, for subclasses to request
 * runtime permissions through.
 */
package com.mivator.samakenglish.permissions;

import android.os.Bundle;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mivator.samakenglish.common.BaseCommonActivity;

/**
 * describe:用于申请权限的基类
 */
public class BasePermissionActivity extends  BaseCommonActivity {
    public RxPermissions rxPermissions2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field stays null until this runs, so subclasses may use it only after calling
        // super.onCreate.
        rxPermissions2 = new RxPermissions(this);

    }
}
