/*
 * Checks the store list a VIP user opens from the main screen and the detail of one store. Also
 * checks that a user with no stores gets a message in the order form's store picker. Screens are
 * compared as their visible texts in layout order.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.mivofen.master.master_android.activity.Activity_Person_Main;
import com.mivofen.master.master_android.activity.Activity_Vip_Main;

import org.junit.Test;

public class StoresTest extends TestSupport {

    @Test
    public void vipListsStoresAndOpensOnesDetail() {
        Activity list = home(Activity_Vip_Main.class, "13800000001", R.id.item4_Vip);
        ViewGroup rows = rows(list.findViewById(R.id.recyclerView_dianpu));
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals("[中关村旗舰店, 010-62000001, 北京市海淀区中关村大街2号, 国贸店, 010-65000002, 北京市朝阳区建国路1号]",
                texts(rows).toString());
        // Row 1 is the second store, 国贸店, so the detail must show that store and not the first.
        rows.getChildAt(1).findViewById(R.id.relative_dianPuItem).performClick();
        Activity detail = follow(list);
        waitUntil(() -> screen(detail).contains("国贸店"));
        assertEquals("店铺详情 | 店名 | 国贸店 | 卡号 | 110105000002 | 代号 | 8 | 成立时间 | 2016-07-15 | 负责人 | 王经理 | 座机 | 010-65000002"
                + " | 销售员 | 周销售 | 地址 | 北京市朝阳区建国路1号 | 查看", screen(detail));
    }

    @Test
    public void userWithoutStoresIsToldSoWhenPickingOne() {
        Activity form = home(Activity_Person_Main.class, "13800000004", R.id.relative_person_main_jiadian);
        form.findViewById(R.id.relative_xiadan_dianpu).performClick();
        Activity picker = follow(form);
        // The picker reports the empty answer with a toast and shows no rows.
        waitForToast("对不起,没有公司");
        assertEquals(0, rows(picker.findViewById(R.id.recyclerView_dianpuXiaDan)).getChildCount());
    }
}
