/*
 * Holds shared compile-time constants: keys and values for net routing and redirect options, a
 * separator, result and route type codes, ids for kinds of scanned code, and package names of
 * third-party apps. Each entry is a const val on a singleton object, so the value is inlined at
 * every use site and changing one means recompiling the code that reads it.
 */
package com.oplus.scanengine.common.utils

object Constants {
    /**
     * The key, value and type strings form one triple; the value is kept as the string "1" while
     * the type string reads Int.
     */
    const val NET_FOLLOW_REDIRECTS_KEY = "followRedirects"
    const val NET_FOLLOW_REDIRECTS_VALUE = "1"
    const val NET_FOLLOW_REDIRECTS_TYPE = "Int"
    /**
     * A second triple in the same key, value and type shape as the redirect one, here with the
     * type string Native.
     */
    const val NET_START_ACTIVITY_KEY = "startActivity"
    const val NET_START_ACTIVITY_VALUE = "2"
    const val NET_START_ACTIVITY_TYPE = "Native"
    /**
     * Router type ids run from 1 to 3, so 0 matches none of them.
     */
    const val NET_ROUTER_TYPE_ACTIVITY:Int = 1
    const val NET_ROUTER_TYPE_ACCESSIBILITY:Int = 2
    const val NET_ROUTER_TYPE_SCHEME:Int = 3

    //分割符
    const val SPLIT_CHAR = "; "

    const val SCAN_DEFAULT = "SCAN_DEFAULT"

    //默认失败
    const val DEFAULT_TYPE = 0

    //默认成功wx
    const val DEFAULT_TYPE_WX = 1

    //默认成功browser
    const val DEFAULT_TYPE_BROWSER = 2

    //网址风险等级
    const val DANGEROUS_WEB = "DANGEROUS WEB"

    /**
     * Route type ids for the wx route: the accessibility variant is -1 and the other two are 1 and
     * 2, so none of them is 0.
     */
    const val WX_ROUTE_TYPE_ACCESSIBILITY = -1

    const val WX_ROUTE_TYPE_DEFAULT = 1

    const val WX_ROUTE_TYPE_SCAN = 2

    // 错误码类型
    const val CODE_TYPE_ERROR = -1
    /**
     * Code kind ids run from 0 to 5, and the error id -1 stays outside that range.
     */
    const val CODE_TYPE_BAR = 0     //条形码
    const val CODE_TYPE_QR = 1      //二维码
    const val CODE_TYPE_WECHAT = 2  //微信小程序码
    const val CODE_TYPE_DOUYIN = 3  //抖音小程序码
    const val CODE_TYPE_ALIPAY = 4  //支付宝小程序码
    const val CODE_TYPE_TAOBAO = 5  //淘宝小程序码

/*
* 包名
* */
    const val PACKAGE_NAME_WECHAT: String = "com.tencent.mm"
    /**
     * Android package names are case-sensitive, so each string must match the app id exactly;
     * PACKAGE_NAME_ALIPAY, for instance, keeps its capital letters.
     */
    const val PACKAGE_NAME_ALIPAY: String = "com.eg.android.AlipayGphone"
    const val PACKAGE_NAME_WALLET: String = "com.finshell.wallet"
    const val PACKAGE_NAME_TAOBAO: String = "com.taobao.taobao"
    const val PACKAGE_NAME_ZHIDAO: String = "com.able.wisdomtree"

    /**
     * PACKAGE_NAME_DOUYIN is a prefix of PACKAGE_NAME_DOUYIN_LITE, and PACKAGE_NAME_ALIBABA is a
     * prefix of PACKAGE_NAME_ALI_LST, so a startsWith test would match both names of a pair;
     * compare whole strings.
     */
    const val PACKAGE_NAME_DOUYIN: String = "com.ss.android.ugc.aweme"
    const val PACKAGE_NAME_IDLEFISH: String = "com.taobao.idlefish"
    const val PACKAGE_NAME_KUAIYA: String = "com.dewmobile.kuaiya"
    const val PACKAGE_NAME_DOUYIN_LITE: String = "com.ss.android.ugc.aweme.lite"
    const val PACKAGE_NAME_PINGANHAOCHEZHU: String = "com.pingan.carowner"
    const val PACKAGE_NAME_WEIBO: String = "com.sina.weibo"
    const val PACKAGE_NAME_ZHIHU: String = "com.zhihu.android"
    const val PACKAGE_NAME_BAIDU: String = "com.baidu.searchbox"
    const val PACKAGE_NAME_BAIDU_NETDISK: String = "com.baidu.netdisk"
    const val PACKAGE_NAME_YIBAN: String = "com.yiban.app"
    const val PACKAGE_NAME_TIM: String = "com.tencent.tim"
    const val PACKAGE_NAME_BILI: String = "tv.danmaku.bili"
    const val PACKAGE_NAME_BAIDU_MAP: String = "com.baidu.BaiduMap"
    const val PACKAGE_NAME_TAOTE: String = "com.taobao.litetao"
    const val PACKAGE_NAME_BLUED: String = "com.soft.blued"
    const val PACKAGE_NAME_JINGDONG: String = "com.jingdong.app.mall"
    const val PACKAGE_NAME_FEISHU: String = "com.ss.android.lark"
    const val PACKAGE_NAME_MOMO: String = "com.immomo.momo"
    const val PACKAGE_NAME_SOUL: String = "cn.soulapp.android"
    const val PACKAGE_NAME_UNIONPAY: String = "com.unionpay"
    const val PACKAGE_NAME_ICBC: String = "com.icbc"
    const val PACKAGE_NAME_TENCENT_MEETING: String = "com.tencent.wemeet.app"
    const val PACKAGE_NAME_DINGDING: String = "com.alibaba.android.rimet"
    const val PACKAGE_NAME_TEAM_TALK: String = "com.teamtalk.im"
    const val PACKAGE_NAME_BANK_EMAIL: String = "com.yitong.mbank.psbc"
    const val PACKAGE_NAME_ALI_LST: String = "com.alibaba.wireless.lstretailer"
    const val PACKAGE_NAME_CLASSIN: String = "cn.eeo.classin"
    const val PACKAGE_NAME_QQ: String = "com.tencent.mobileqq"
    const val PACKAGE_NAME_ALIBABA: String = "com.alibaba.wireless"
    const val PACKAGE_NAME_MEITUAN: String = "com.sankuai.meituan"
    const val PACKAGE_NAME_KUAISHOU: String = "com.smile.gifmaker"
    const val PACKAGE_NAME_PDD: String = "com.xunmeng.pinduoduo"
    const val PACKAGE_NAME_KUAISHOU_QUICK: String = "com.kuaishou.nebula"
    const val PACKAGE_NAME_QUANMINGKGE: String = "com.tencent.karaoke"
    const val PACKAGE_NAME_LIANTONG: String = "com.sinovatech.unicom.ui"
}
