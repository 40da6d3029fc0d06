package com.oplus.scanengine.detector;

public final class R {
  private R() {
  }

  public static final class color {
    private color() {
    }

    public static int black_alpha80 = 2131099810;
  }

  public static final class dimen {
    private dimen() {
    }

    public static int dp_0_1 = 2131166564;

    public static int dp_0_2 = 2131166565;

    public static int dp_0_3 = 2131166566;

    public static int dp_0_4 = 2131166567;

    public static int dp_0_5 = 2131166568;

    public static int dp_0_67 = 2131166569;

    public static int dp_0_7 = 2131166570;

    public static int dp_1 = 2131166571;

    public static int dp_10 = 2131166572;

    public static int dp_100 = 2131166573;

    public static int dp_104 = 2131166574;

    public static int dp_105 = 2131166575;

    public static int dp_106 = 2131166576;

    public static int dp_110 = 2131166577;

    public static int dp_112 = 2131166578;

    public static int dp_115 = 2131166579;

    public static int dp_116 = 2131166580;

    public static int dp_12 = 2131166581;

    public static int dp_120 = 2131166582;

    public static int dp_122 = 2131166583;

    public static int dp_124 = 2131166584;

    public static int dp_125 = 2131166585;

    public static int dp_128 = 2131166586;

    public static int dp_13 = 2131166587;

    public static int dp_130 = 2131166588;

    public static int dp_134 = 2131166589;

    public static int dp_135 = 2131166590;

    public static int dp_136 = 2131166591;

    public static int dp_138 = 2131166592;

    public static int dp_139 = 2131166593;

    public static int dp_14 = 2131166594;

    public static int dp_140 = 2131166595;

    public static int dp_142 = 2131166596;

    public static int dp_144 = 2131166597;

    public static int dp_148 = 2131166598;

    public static int dp_15 = 2131166599;

    public static int dp_150 = 2131166600;

    public static int dp_158 = 2131166601;

    public static int dp_16 = 2131166602;

    public static int dp_160 = 2131166603;

    public static int dp_168 = 2131166604;

    public static int dp_17 = 2131166605;

    public static int dp_170 = 2131166606;

    public static int dp_175 = 2131166607;

    public static int dp_176 = 2131166608;

    public static int dp_17_8 = 2131166609;

    public static int dp_18 = 2131166610;

    public static int dp_180 = 2131166611;

    public static int dp_188 = 2131166612;

    public static int dp_18_5 = 2131166613;

    public static int dp_19 = 2131166614;

    public static int dp_194 = 2131166615;

    public static int dp_19_3 = 2131166616;

    public static int dp_19_5 = 2131166617;

    public static int dp_1_3 = 2131166618;

    public static int dp_1_4 = 2131166619;

    public static int dp_2 = 2131166620;

    public static int dp_20 = 2131166621;

    public static int dp_200 = 2131166622;

    public static int dp_207 = 2131166623;

    public static int dp_21 = 2131166624;

    public static int dp_212 = 2131166625;

    public static int dp_22 = 2131166626;

    public static int dp_220 = 2131166627;

    public static int dp_224 = 2131166628;

    public static int dp_225 = 2131166629;

    public static int dp_229 = 2131166630;

    public static int dp_23 = 2131166631;

    public static int dp_230 = 2131166632;

    public static int dp_232 = 2131166633;

    public static int dp_238 = 2131166634;

    public static int dp_24 = 2131166635;

    public static int dp_247 = 2131166636;

    public static int dp_25 = 2131166637;

    public static int dp_254 = 2131166638;

    public static int dp_26 = 2131166639;

    public static int dp_27 = 2131166640;

    public static int dp_28 = 2131166641;

    public static int dp_280 = 2131166642;

    public static int dp_284 = 2131166643;

    public static int dp_294 = 2131166644;

    public static int dp_2_5 = 2131166645;

    public static int dp_2_7 = 2131166646;

    public static int dp_3 = 2131166647;

    public static int dp_30 = 2131166648;

    public static int dp_31 = 2131166649;

    public static int dp_32 = 2131166650;

    public static int dp_322 = 2131166651;

    public static int dp_328 = 2131166652;

    public static int dp_33 = 2131166653;

    public static int dp_330 = 2131166654;

    public static int dp_34 = 2131166655;

    public static int dp_36 = 2131166656;

    public static int dp_360 = 2131166657;

    public static int dp_37 = 2131166658;

    public static int dp_370 = 2131166659;

    public static int dp_38 = 2131166660;

    public static int dp_39 = 2131166661;

    public static int dp_3_2 = 2131166662;

    public static int dp_4 = 2131166663;

    public static int dp_40 = 2131166664;

    public static int dp_41 = 2131166665;

    public static int dp_42 = 2131166666;

    public static int dp_43 = 2131166667;

    public static int dp_44 = 2131166668;

    public static int dp_44_5 = 2131166669;

    public static int dp_45 = 2131166670;

    public static int dp_46 = 2131166671;

    public static int dp_47 = 2131166672;

    public static int dp_48 = 2131166673;

    public static int dp_49 = 2131166674;

    public static int dp_5 = 2131166675;

    public static int dp_50 = 2131166676;

    public static int dp_500 = 2131166677;

    public static int dp_52 = 2131166678;

    public static int dp_54 = 2131166679;

    public static int dp_56 = 2131166680;

    public static int dp_57 = 2131166681;

    public static int dp_572 = 2131166682;

    public static int dp_58 = 2131166683;

    public static int dp_6 = 2131166684;

    public static int dp_60 = 2131166685;

    public static int dp_61 = 2131166686;

    public static int dp_62 = 2131166687;

    public static int dp_628 = 2131166688;

    public static int dp_64 = 2131166689;

    public static int dp_66 = 2131166690;

    public static int dp_66_67 = 2131166691;

    public static int dp_67 = 2131166692;

    public static int dp_68 = 2131166693;

    public static int dp_69 = 2131166694;

    public static int dp_7 = 2131166695;

    public static int dp_70 = 2131166696;

    public static int dp_72 = 2131166697;

    public static int dp_73 = 2131166698;

    public static int dp_74 = 2131166699;

    public static int dp_75 = 2131166700;

    public static int dp_76 = 2131166701;

    public static int dp_77 = 2131166702;

    public static int dp_78 = 2131166703;

    public static int dp_8 = 2131166704;

    public static int dp_80 = 2131166705;

    public static int dp_82 = 2131166706;

    public static int dp_83 = 2131166707;

    public static int dp_84 = 2131166708;

    public static int dp_85 = 2131166709;

    public static int dp_86 = 2131166710;

    public static int dp_87 = 2131166711;

    public static int dp_88 = 2131166712;

    public static int dp_9 = 2131166713;

    public static int dp_90 = 2131166714;

    public static int dp_92 = 2131166715;

    public static int dp_93 = 2131166716;

    public static int dp_93_5 = 2131166717;

    public static int dp_94 = 2131166718;

    public static int dp_96 = 2131166719;

    public static int dp_98 = 2131166720;

    public static int sp_10 = 2131167481;

    public static int sp_12 = 2131167482;

    public static int sp_14 = 2131167483;
  }

  public static final class string {
    private string() {
    }

    public static int agree_download = 2131755040;

    public static int ali = 2131755041;

    public static int ali_back_default = 2131755042;

    public static int app_name_ali_lst = 2131755046;

    public static int app_name_alibaba = 2131755047;

    public static int app_name_baidu_map = 2131755048;

    public static int app_name_baidu_netdisk = 2131755049;

    public static int app_name_bili = 2131755050;

    public static int app_name_blued = 2131755051;

    public static int app_name_classin = 2131755052;

    public static int app_name_feishu = 2131755053;

    public static int app_name_idlefish = 2131755054;

    public static int app_name_kuaiya = 2131755055;

    public static int app_name_liantong = 2131755056;

    public static int app_name_momo = 2131755057;

    public static int app_name_soul = 2131755058;

    public static int app_name_team_talk = 2131755059;

    public static int app_name_tim = 2131755060;

    public static int app_name_weibo = 2131755061;

    public static int app_name_zhidao = 2131755062;

    public static int app_permission_camera_content = 2131755063;

    public static int app_select_dialog_title = 2131755064;

    public static int baidu = 2131755068;

    public static int bank_email = 2131755069;

    public static int bank_icbc = 2131755070;

    public static int cancel = 2131755078;

    public static int change_choose = 2131755079;

    public static int dialog_text_title = 2131755183;

    public static int dialog_tool_copy = 2131755184;

    public static int dialog_tool_copy_all = 2131755185;

    public static int dialog_tool_search = 2131755186;

    public static int dingding = 2131755187;

    public static int evil_class_five = 2131755191;

    public static int evil_class_four = 2131755192;

    public static int evil_class_one = 2131755193;

    public static int evil_class_seven = 2131755194;

    public static int evil_class_six = 2131755195;

    public static int evil_class_three = 2131755196;

    public static int evil_class_two = 2131755197;

    public static int jingdong = 2131755214;

    public static int kuaishou = 2131755218;

    public static int kuaishouQuick = 2131755219;

    public static int meituan = 2131755260;

    public static int need_install_ali = 2131755301;

    public static int need_install_app = 2131755302;

    public static int need_install_app_default = 2131755303;

    public static int need_install_dy = 2131755304;

    public static int need_install_tb = 2131755305;

    public static int need_install_wx = 2131755306;

    public static int open = 2131755315;

    public static int opening_please_wait = 2131755316;

    public static int payment = 2131755332;

    public static int permission_camera_title = 2131755333;

    public static int permission_image_title = 2131755334;

    public static int pinduoduo = 2131755338;

    public static int qq = 2131755484;

    public static int rembmer_chooice = 2131755487;

    public static int safety_monitoring_tips = 2131755489;

    public static int setting = 2131755510;

    public static int storage_permission_content = 2131755520;

    public static int taobao = 2131755530;

    public static int taote = 2131755531;

    public static int tencent_meeting = 2131755532;

    public static int tiktok = 2131755535;

    public static int toast_copy_msg = 2131755537;

    public static int union_back_default = 2131755545;

    public static int unionpay = 2131755546;

    public static int wallet = 2131755549;

    public static int wallet_one_pay = 2131755550;

    public static int wallet_op_pay = 2131755551;

    public static int wallet_real = 2131755552;

    public static int wechat = 2131755553;

    public static int wechat_back_default = 2131755554;
  }
}
