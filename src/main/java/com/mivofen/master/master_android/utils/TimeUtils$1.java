package com.mivofen.master.master_android.utils;

import java.util.concurrent.TimeUnit;

class TimeUtils$1 {
    static final int[] $SwitchMap$java$util$concurrent$TimeUnit = new int[TimeUnit.values().length];
}
