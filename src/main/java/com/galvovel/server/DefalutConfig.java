/*
 * Supplies hard-coded fallback configuration by parsing embedded JSON literals with JsonUtils into
 * the same bean types the server endpoints return: a VIP price list, a recommended-feature list
 * and a grouped toolbox layout. Each static method is independent and holds no state, so every
 * call reparses its string and builds new objects. The toolbox and recommendation strings repeat
 * the same item records (ids 4, 5 and 10 with identical fields). An edit to one of those items
 * must be made in both strings to keep the two screens consistent.
 */
package com.galvovel.server;

import com.ft.mapp.utils.JsonUtils;
import com.galvovel.bean.AppModuleListBean;
import com.galvovel.bean.AppModuleListItemBean;
import com.galvovel.bean.DefalutAppModuleListBean;
import com.galvovel.bean.DefalutAppModuleListItemBean;
import com.galvovel.bean.VipSettingConfigBean;

import java.util.List;

/**
 * Static-only holder with no fields, so callers use the class name directly.
 */
public class DefalutConfig {

    /**
     * Builds the VIP price table from a literal holding three packages and an isBuyFree flag of
     * "1". The entries are written in ascending sort order (0, 1, 2) while their ids run 0, 2, 1,
     * so code that keys on id rather than list position sees a different ordering.
     */
    public static VipSettingConfigBean getVIPPriceConfig() {
        // Each package pairs amount with discount and a period in days. Id 2 lists 299.00 and
        // 199.00 over 365 days with unit 年, id 1 lists 129.00 and 99.00 over 30 days with unit 月,
        // and id 0 is all zeros. Keep each value in its current JSON type: deleted and unit are
        // strings, while amount and period are numbers.
        String vipContent="{\"isBuyFree\":\"1\",\"list\":[{\"id\":0,\"name\":\"测试包\",\"amount\":0.00,\"discount\":0.00,\"desc\":\"0\",\"period\":0,\"deleted\":\"0\",\"consumeDesc\":\"0\",\"unit\":\"0\",\"channelCode\":\"natural\",\"sort\":0}," +
                "{\"id\":2,\"name\":\"包年·会员\",\"amount\":299.00,\"discount\":199.00,\"desc\":\"包年套餐\",\"period\":365,\"deleted\":\"0\",\"consumeDesc\":\"仅16/月\",\"unit\":\"年\",\"channelCode\":\"natural\",\"sort\":1}," +
                "{\"id\":1,\"name\":\"包月·会员\",\"amount\":129.00,\"discount\":99.00,\"desc\":\"包月套餐\",\"period\":30,\"deleted\":\"0\",\"consumeDesc\":\"\",\"unit\":\"月\",\"channelCode\":\"natural\",\"sort\":2}]}";

        return  JsonUtils.parseJson(vipContent,VipSettingConfigBean.class);
    }

    /**
     * Returns the three recommended items (ids 4, 5 and 10, all with parentId 1 and vipType "1")
     * as a flat list.
     */
    public static List<AppModuleListItemBean>  getRecommendModelConfig() {

        //默认推荐功能配置
        String dafultContent="{\"list\":[{\"id\":4,\"parentId\":1,\"name\":\"应用分身\",\"code\":\"yyfs\",\"iconUrl\":\"https://app-server.example/icon/ysdw/yyfs.png\",\"vipType\":\"1\",\"type\":\"1\",\"deleted\":\"0\",\"moduleConfig\":\"default\"}," +
                "{\"id\":5,\"parentId\":1,\"name\":\"系统定位\",\"code\":\"xtdw\",\"iconUrl\":\"https://app-server.example/icon/ysdw/xtdw.png\",\"vipType\":\"1\",\"type\":\"1\",\"deleted\":\"0\",\"moduleConfig\":\"default\"}," +
                "{\"id\":10,\"parentId\":1,\"name\":\"隐私相册\",\"code\":\"safeLocker\",\"iconUrl\":\"https://app-server.example/icon/ysdw/safeLocker.png\",\"vipType\":\"1\",\"type\":\"1\",\"deleted\":\"0\",\"moduleConfig\":\"default\"}"+
                "]}";
        // The literal is wrapped in a list object because it is parsed as
        // DefalutAppModuleListItemBean, and only that bean's getList() result is returned.
        return  JsonUtils.parseJson(dafultContent,DefalutAppModuleListItemBean.class).getList();

    }

    public static List<AppModuleListBean>  getToolBoxModuleConfig() {
        // Three groups, each with a moduleName and an inner list, holding 4, 8 and 3 items. Each
        // item's parentId (1, 2, 3) matches its group's position. Only ids 6, 12, 13 and 14 carry
        // a sort key (1 to 4); the other items leave that bean field at its default.
        String dafultContent="{\"list\":[{\"moduleName\":\"应用助手\",\"list\":[{\"id\":4,\"parentId\":1,\"name\":\"应用分身\",\"code\":\"yyfs\",\"iconUrl\":\"https://app-server.example/icon/ysdw/yyfs.png\",\"vipType\":\"1\",\"type\":\"1\",\"deleted\":\"0\",\"moduleConfig\":\"default\"}," +
                "{\"id\":5,\"parentId\":1,\"name\":\"系统定位\",\"code\":\"xtdw\",\"iconUrl\":\"https://app-server.example/icon/ysdw/xtdw.png\",\"vipType\":\"1\",\"type\":\"1\",\"deleted\":\"0\",\"moduleConfig\":\"default\"}," +
                "{\"id\":10,\"parentId\":1,\"name\":\"隐私相册\",\"code\":\"safeLocker\",\"iconUrl\":\"https://app-server.example/icon/ysdw/safeLocker.png\",\"vipType\":\"1\",\"type\":\"1\",\"deleted\":\"0\",\"moduleConfig\":\"default\"}," +
                "{\"id\":15,\"parentId\":1,\"name\":\"应用锁\",\"code\":\"appLock\",\"iconUrl\":\"https://app-server.example/icon/ysdw/appLock.png\",\"vipType\":\"0\",\"type\":\"0\",\"deleted\":\"0\",\"moduleConfig\":\"default\"}]}," +
                "{\"moduleName\":\"空间清理\",\"list\":[{\"id\":6,\"parentId\":2,\"name\":\"病毒查杀\",\"code\":\"bdcs\",\"iconUrl\":\"https://app-server.example/icon/ysdw/bdcs.png\",\"vipType\":\"0\",\"type\":\"0\",\"sort\":1,\"deleted\":\"0\",\"moduleConfig\":\"default\"}," +
                "{\"id\":11,\"parentId\":2,\"name\":\"应用管理\",\"code\":\"appManage\",\"iconUrl\":\"https://app-server.example/icon/ysdw/appManage.png?v=1\",\"vipType\":\"0\",\"type\":\"0\",\"deleted\":\"0\",\"moduleConfig\":\"default\"}," +
                "{\"id\":12,\"parentId\":2,\"name\":\"碎片清理\",\"code\":\"DebrisCleaning\",\"iconUrl\":\"https://app-server.example/icon/ysdw/DebrisCleaning.png\",\"vipType\":\"0\",\"type\":\"0\",\"sort\":2,\"deleted\":\"0\",\"moduleConfig\":\"default\"}," +
                "{\"id\":13,\"parentId\":2,\"name\":\"超强省电\",\"code\":\"SuperPowerSaving\",\"iconUrl\":\"https://app-server.example/icon/ysdw/SuperPowerSaving.png\",\"vipType\":\"0\",\"type\":\"0\",\"sort\":3,\"deleted\":\"0\",\"moduleConfig\":\"default\"}," +
                "{\"id\":14,\"parentId\":2,\"name\":\"手机加速\",\"code\":\"MobileAcceleration\",\"iconUrl\":\"https://app-server.example/icon/ysdw/MobileAcceleration.png\",\"vipType\":\"0\",\"type\":\"0\",\"sort\":4,\"deleted\":\"0\",\"moduleConfig\":\"default\"}," +
                "{\"id\":16,\"parentId\":2,\"name\":\"痕迹清理\",\"code\":\"cleanMark\",\"iconUrl\":\"https://app-server.example/icon/ysdw/cleanMark.png\",\"vipType\":\"0\",\"type\":\"0\",\"deleted\":\"0\",\"moduleConfig\":\"default\"}," +
                "{\"id\":17,\"parentId\":2,\"name\":\"缓存清理\",\"code\":\"cacheClean\",\"iconUrl\":\"https://app-server.example/icon/ysdw/cacheClean.png?v=1\",\"vipType\":\"0\",\"type\":\"0\",\"deleted\":\"0\",\"moduleConfig\":\"default\"}," +
                "{\"id\":18,\"parentId\":2,\"name\":\"手机降温\",\"code\":\"mobileCool\",\"iconUrl\":\"https://app-server.example/icon/ysdw/mobileCool.png\",\"vipType\":\"0\",\"type\":\"0\",\"deleted\":\"0\",\"moduleConfig\":\"default\"}]}," +
                "{\"moduleName\":\"实用工具\",\"list\":[{\"id\":19,\"parentId\":3,\"name\":\"手机分身\",\"code\":\"phoneClone\",\"iconUrl\":\"https://app-server.example/icon/ysdw/phoneClone.png\",\"vipType\":\"0\",\"type\":\"0\",\"deleted\":\"0\",\"moduleConfig\":\"default\"}," +
                "{\"id\":20,\"parentId\":3,\"name\":\"防偷窥\",\"code\":\"antiPeep\",\"iconUrl\":\"https://app-server.example/icon/ysdw/antiPeep.png\",\"vipType\":\"0\",\"type\":\"0\",\"deleted\":\"0\",\"moduleConfig\":\"default\"}," +
                "{\"id\":21,\"parentId\":3,\"name\":\"变声器\",\"code\":\"soundTransformer\",\"iconUrl\":\"https://app-server.example/icon/ysdw/soundTransformer.png\",\"vipType\":\"0\",\"type\":\"0\",\"deleted\":\"0\",\"moduleConfig\":\"default\"}]}]}";

        // Parses the whole string as DefalutAppModuleListBean and returns its outer list, so the
        // caller gets the groups in the order written above.
        return  JsonUtils.parseJson(dafultContent, DefalutAppModuleListBean.class).getList();
    }
}
