package com.example.amakeaar;

public final class R {
    public static final class anim {
        public static final int cw_common_tips_in_anim = 2130771982;
        public static final int cw_common_tips_out_anim = 2130771983;
        public static final int cw_dialog_anim_bottom2top_in = 2130771984;
        public static final int cw_dialog_anim_bottom2top_out = 2130771985;
        public static final int cw_dialog_anim_fade_in = 2130771986;
        public static final int cw_dialog_anim_fade_out = 2130771987;
        public static final int cw_dialog_anim_scale_in = 2130771988;
        public static final int cw_dialog_anim_scale_out = 2130771989;
        public static final int cw_dialog_anim_top2bottom_in = 2130771990;
        public static final int cw_dialog_anim_top2bottom_out = 2130771991;
    }

    public static final class attr {
        public static final int cwAutoFocus = 2130968751;
        public static final int cwBorderColor = 2130968752;
        public static final int cwBorderWidth = 2130968753;
        public static final int cwCircleColor = 2130968754;
        public static final int cwFacing = 2130968755;
        public static final int cwFlash = 2130968756;
        public static final int cwPreviewSize = 2130968757;
        public static final int cwShowInnerCircle = 2130968758;
        public static final int cwShowOuterCircle = 2130968759;
        public static final int cwShowText = 2130968760;
        public static final int cwShowTickMarks = 2130968761;
        public static final int cwTextBackground = 2130968762;
        public static final int cwTextColor = 2130968763;
        public static final int cwTickMarksColor = 2130968764;
        public static final int cwTickMarksColor2 = 2130968765;
        public static final int cwTickMarksCount = 2130968766;
        public static final int cwTickMarksLength = 2130968767;
    }

    public static final class color {
        public static final int cw_black = 2131099813;
        public static final int cw_green_44d7b6 = 2131099814;
        public static final int cw_grey_A0A0A0 = 2131099815;
        public static final int cw_red = 2131099816;
        public static final int cw_red_70f44e58 = 2131099817;
        public static final int cw_red_F44E58 = 2131099818;
        public static final int cw_red_fff44e58 = 2131099819;
        public static final int cw_white = 2131099820;
        public static final int cw_yellow_fffbc400 = 2131099821;
        public static final int kprogresshud_default_color = 2131099917;
        public static final int kprogresshud_grey_color = 2131099918;
    }

    public static final class dimen {
        public static final int BiggerTextSize = 2131165184;
        public static final int InputEditTextMinHeight = 2131165185;
        public static final int MiddleTextSize = 2131165186;
        public static final int NormalPadding = 2131165187;
        public static final int NormalTextSize = 2131165188;
        public static final int OneDPPadding = 2131165189;
        public static final int SmallListHeight = 2131165190;
        public static final int SmallTextSize = 2131165191;
    }

    public static final class drawable {
        public static final int lansatec_progresshud_spinner = 2131230876;
        public static final int cw_action_bar_back = 2131230887;
        public static final int cw_btn_shape_blue = 2131230888;
        public static final int cw_dialog_shape_red = 2131230889;
        public static final int cw_dialog_shape_white = 2131230890;
        public static final int cw_live_back = 2131230891;
        public static final int cw_live_eye_00 = 2131230892;
        public static final int cw_live_eye_01 = 2131230893;
        public static final int cw_live_eye_02 = 2131230894;
        public static final int cw_live_eye_03 = 2131230895;
        public static final int cw_live_eye_04 = 2131230896;
        public static final int cw_live_eye_05 = 2131230897;
        public static final int cw_live_eye_06 = 2131230898;
        public static final int cw_live_eye_07 = 2131230899;
        public static final int cw_live_eye_08 = 2131230900;
        public static final int cw_live_eye_09 = 2131230901;
        public static final int cw_live_eye_10 = 2131230902;
        public static final int cw_live_eye_11 = 2131230903;
        public static final int cw_live_eye_12 = 2131230904;
        public static final int cw_live_eye_13 = 2131230905;
        public static final int cw_live_eye_14 = 2131230906;
        public static final int cw_live_eye_15 = 2131230907;
        public static final int cw_live_eye_16 = 2131230908;
        public static final int cw_live_eye_17 = 2131230909;
        public static final int cw_live_eye_18 = 2131230910;
        public static final int cw_live_eye_19 = 2131230911;
        public static final int cw_live_eye_20 = 2131230912;
        public static final int cw_live_eye_21 = 2131230913;
        public static final int cw_live_eye_22 = 2131230914;
        public static final int cw_live_eye_23 = 2131230915;
        public static final int cw_live_eye_24 = 2131230916;
        public static final int cw_live_eye_25 = 2131230917;
        public static final int cw_live_eye_26 = 2131230918;
        public static final int cw_live_eye_27 = 2131230919;
        public static final int cw_live_eye_anim = 2131230920;
        public static final int cw_live_fail_00 = 2131230921;
        public static final int cw_live_fail_01 = 2131230922;
        public static final int cw_live_fail_02 = 2131230923;
        public static final int cw_live_guide = 2131230924;
        public static final int cw_live_head_left_00 = 2131230925;
        public static final int cw_live_head_left_01 = 2131230926;
        public static final int cw_live_head_left_02 = 2131230927;
        public static final int cw_live_head_left_03 = 2131230928;
        public static final int cw_live_head_left_04 = 2131230929;
        public static final int cw_live_head_left_05 = 2131230930;
        public static final int cw_live_head_left_06 = 2131230931;
        public static final int cw_live_head_left_07 = 2131230932;
        public static final int cw_live_head_left_08 = 2131230933;
        public static final int cw_live_head_left_09 = 2131230934;
        public static final int cw_live_head_left_10 = 2131230935;
        public static final int cw_live_head_left_11 = 2131230936;
        public static final int cw_live_head_left_12 = 2131230937;
        public static final int cw_live_head_left_13 = 2131230938;
        public static final int cw_live_head_left_14 = 2131230939;
        public static final int cw_live_head_left_15 = 2131230940;
        public static final int cw_live_head_left_16 = 2131230941;
        public static final int cw_live_head_left_17 = 2131230942;
        public static final int cw_live_head_left_18 = 2131230943;
        public static final int cw_live_head_left_19 = 2131230944;
        public static final int cw_live_head_left_20 = 2131230945;
        public static final int cw_live_head_left_21 = 2131230946;
        public static final int cw_live_head_left_22 = 2131230947;
        public static final int cw_live_head_left_23 = 2131230948;
        public static final int cw_live_head_left_24 = 2131230949;
        public static final int cw_live_head_left_25 = 2131230950;
        public static final int cw_live_head_left_26 = 2131230951;
        public static final int cw_live_head_left_27 = 2131230952;
        public static final int cw_live_head_left_anim = 2131230953;
        public static final int cw_live_head_right_00 = 2131230954;
        public static final int cw_live_head_right_01 = 2131230955;
        public static final int cw_live_head_right_02 = 2131230956;
        public static final int cw_live_head_right_03 = 2131230957;
        public static final int cw_live_head_right_04 = 2131230958;
        public static final int cw_live_head_right_05 = 2131230959;
        public static final int cw_live_head_right_06 = 2131230960;
        public static final int cw_live_head_right_07 = 2131230961;
        public static final int cw_live_head_right_08 = 2131230962;
        public static final int cw_live_head_right_09 = 2131230963;
        public static final int cw_live_head_right_10 = 2131230964;
        public static final int cw_live_head_right_11 = 2131230965;
        public static final int cw_live_head_right_12 = 2131230966;
        public static final int cw_live_head_right_13 = 2131230967;
        public static final int cw_live_head_right_14 = 2131230968;
        public static final int cw_live_head_right_15 = 2131230969;
        public static final int cw_live_head_right_16 = 2131230970;
        public static final int cw_live_head_right_17 = 2131230971;
        public static final int cw_live_head_right_18 = 2131230972;
        public static final int cw_live_head_right_19 = 2131230973;
        public static final int cw_live_head_right_20 = 2131230974;
        public static final int cw_live_head_right_21 = 2131230975;
        public static final int cw_live_head_right_22 = 2131230976;
        public static final int cw_live_head_right_23 = 2131230977;
        public static final int cw_live_head_right_24 = 2131230978;
        public static final int cw_live_head_right_25 = 2131230979;
        public static final int cw_live_head_right_26 = 2131230980;
        public static final int cw_live_head_right_27 = 2131230981;
        public static final int cw_live_head_right_anim = 2131230982;
        public static final int cw_live_mouth_00 = 2131230983;
        public static final int cw_live_mouth_01 = 2131230984;
        public static final int cw_live_mouth_02 = 2131230985;
        public static final int cw_live_mouth_03 = 2131230986;
        public static final int cw_live_mouth_04 = 2131230987;
        public static final int cw_live_mouth_05 = 2131230988;
        public static final int cw_live_mouth_06 = 2131230989;
        public static final int cw_live_mouth_07 = 2131230990;
        public static final int cw_live_mouth_08 = 2131230991;
        public static final int cw_live_mouth_09 = 2131230992;
        public static final int cw_live_mouth_10 = 2131230993;
        public static final int cw_live_mouth_11 = 2131230994;
        public static final int cw_live_mouth_12 = 2131230995;
        public static final int cw_live_mouth_13 = 2131230996;
        public static final int cw_live_mouth_14 = 2131230997;
        public static final int cw_live_mouth_15 = 2131230998;
        public static final int cw_live_mouth_16 = 2131230999;
        public static final int cw_live_mouth_17 = 2131231000;
        public static final int cw_live_mouth_18 = 2131231001;
        public static final int cw_live_mouth_19 = 2131231002;
        public static final int cw_live_mouth_20 = 2131231003;
        public static final int cw_live_mouth_21 = 2131231004;
        public static final int cw_live_mouth_22 = 2131231005;
        public static final int cw_live_mouth_23 = 2131231006;
        public static final int cw_live_mouth_24 = 2131231007;
        public static final int cw_live_mouth_25 = 2131231008;
        public static final int cw_live_mouth_26 = 2131231009;
        public static final int cw_live_mouth_27 = 2131231010;
        public static final int cw_live_mouth_anim = 2131231011;
        public static final int cw_live_round_mask = 2131231012;
        public static final int cw_live_success = 2131231013;
        public static final int cw_maocao_idcard_ocr_back = 2131231014;
        public static final int cw_ocr_bank_card_change = 2131231015;
        public static final int cw_ocr_id_card_mask_back = 2131231016;
        public static final int cw_ocr_id_card_mask_back_hor = 2131231017;
        public static final int cw_ocr_id_card_mask_front = 2131231018;
        public static final int cw_ocr_id_card_mask_front_hor = 2131231019;
    }

    public static final class id {
        public static final int background = 2131296298;
        public static final int container = 2131296344;
        public static final int cwAuto = 2131296354;
        public static final int cwBack = 2131296355;
        public static final int cwFragmentLayout = 2131296356;
        public static final int cwFront = 2131296357;
        public static final int cwOff = 2131296358;
        public static final int cwOn = 2131296359;
        public static final int cw_action_bar = 2131296360;
        public static final int cw_action_bar_left_image = 2131296361;
        public static final int cw_action_bar_right_image = 2131296362;
        public static final int cw_action_bar_right_text = 2131296363;
        public static final int cw_action_bar_title = 2131296364;
        public static final int cw_cancel = 2131296365;
        public static final int cw_live_back = 2131296366;
        public static final int cw_live_cancel = 2131296367;
        public static final int cw_live_guide = 2131296368;
        public static final int cw_live_mask_view = 2131296369;
        public static final int cw_live_preview_view = 2131296370;
        public static final int cw_live_restart = 2131296371;
        public static final int cw_live_result_pass = 2131296372;
        public static final int cw_live_success_imageview = 2131296373;
        public static final int cw_live_success_mask = 2131296374;
        public static final int cw_live_success_view = 2131296375;
        public static final int cw_live_time_out = 2131296376;
        public static final int cw_live_tips_imageview = 2131296377;
        public static final int cw_live_tips_textswitcher = 2131296378;
        public static final int cw_macao_ocr_back = 2131296379;
        public static final int cw_ocr_back_landscape = 2131296380;
        public static final int cw_ocr_back_portrait = 2131296381;
        public static final int cw_ocr_change_card_type = 2131296382;
        public static final int cw_ocr_maskview = 2131296383;
        public static final int cw_ocr_preview = 2131296384;
        public static final int cw_pass = 2131296385;
        public static final int cw_start_live_button = 2131296386;
        public static final int details_label = 2131296400;
        public static final int label = 2131296527;
        public static final int surface_view = 2131296791;
        public static final int texture_view = 2131296828;
    }

    public static final class integer {
        public static final int new_live_action_anim_duration = 2131361805;
        public static final int old_live_action_anim_duration = 2131361806;
    }

    public static final class layout {
        public static final int activity_cw_live = 2131492922;
        public static final int activity_cw_macao_idcard_ocr = 2131492923;
        public static final int cw_actionbar_layout = 2131492953;
        public static final int cw_progresshud_layout = 2131492954;
        public static final int cw_surface_view = 2131492955;
        public static final int cw_texture_view = 2131492956;
        public static final int dialog_cw_live_time_out = 2131492973;
        public static final int dialog_cw_premission = 2131492974;
        public static final int fragment_cw_beauty_live = 2131492987;
        public static final int fragment_cw_live = 2131492988;
        public static final int fragment_cw_live_result_fail = 2131492989;
        public static final int fragment_cw_live_result_success = 2131492990;
        public static final int fragment_cw_live_start = 2131492991;
        public static final int fragment_cw_ocr = 2131492992;
    }

    public static final class raw {
        public static final int lansatec_again = 2131689474;
        public static final int lansatec_failed = 2131689475;
        public static final int lansatec_failed_timeout = 2131689476;
        public static final int lansatec_good = 2131689477;
        public static final int lansatec_live_eye = 2131689478;
        public static final int lansatec_live_left = 2131689479;
        public static final int lansatec_live_mouth = 2131689480;
        public static final int lansatec_live_right = 2131689481;
        public static final int lansatec_main = 2131689482;
        public static final int lansatec_net_fail = 2131689483;
        public static final int lansatec_open_widely = 2131689484;
        public static final int lansatec_success = 2131689485;
        public static final int lansatec_verfy_fail = 2131689486;
    }

    public static final class string {
        public static final int cw_live_action_blink_eye = 2131755082;
        public static final int cw_live_action_head_left = 2131755083;
        public static final int cw_live_action_head_right = 2131755084;
        public static final int cw_live_action_open_mouth = 2131755085;
        public static final int cw_live_action_ready = 2131755086;
        public static final int cw_live_result_exit = 2131755087;
        public static final int cw_live_result_fail = 2131755088;
        public static final int cw_live_result_fail_tips_00 = 2131755089;
        public static final int cw_live_result_fail_tips_01 = 2131755090;
        public static final int cw_live_result_fail_tips_02 = 2131755091;
        public static final int cw_live_result_fail_tips_03 = 2131755092;
        public static final int cw_live_result_ok = 2131755093;
        public static final int cw_live_result_retry = 2131755094;
        public static final int cw_live_result_success = 2131755095;
        public static final int cw_live_start_tips_01 = 2131755096;
        public static final int cw_live_start_tips_02 = 2131755097;
        public static final int cw_live_tips_balck_glass = 2131755098;
        public static final int cw_live_tips_dialog_timeout = 2131755099;
        public static final int cw_live_tips_dialog_tips = 2131755100;
        public static final int cw_live_tips_mask = 2131755101;
        public static final int cw_live_tips_not_center = 2131755102;
        public static final int cw_live_tips_not_stable = 2131755103;
        public static final int cw_live_tips_occlusion = 2131755104;
        public static final int cw_live_tips_server_live = 2131755105;
        public static final int cw_live_tips_too_bright = 2131755106;
        public static final int cw_live_tips_too_close = 2131755107;
        public static final int cw_live_tips_too_dark = 2131755108;
        public static final int cw_live_tips_too_far = 2131755109;
        public static final int cw_live_title = 2131755110;
        public static final int cw_ocr_back = 2131755111;
        public static final int cw_ocr_bankcard_hor_bottom_tips = 2131755112;
        public static final int cw_ocr_bankcard_hor_top_tips = 2131755113;
        public static final int cw_ocr_bankcard_ver_bottom_tips = 2131755114;
        public static final int cw_ocr_bankcard_ver_top_tips = 2131755115;
        public static final int cw_ocr_idcard_back_bottom_tips = 2131755116;
        public static final int cw_ocr_idcard_back_top_tips = 2131755117;
        public static final int cw_ocr_idcard_front_bottom_tips = 2131755118;
        public static final int cw_ocr_idcard_front_top_tips = 2131755119;
        public static final int cw_ocr_macao_idcard_front_top_tips = 2131755120;
    }

    public static final class style {
        public static final int bigText = 2131821060;
        public static final int bigTextwhite = 2131821061;
        public static final int cw_dialog_anim_alpha = 2131821065;
        public static final int cw_dialog_anim_bottom2top = 2131821066;
        public static final int cw_dialog_anim_scale = 2131821067;
        public static final int cw_dialog_anim_top2bottom = 2131821068;
        public static final int middleText = 2131821069;
        public static final int middleTextwhite = 2131821070;
        public static final int normalText = 2131821071;
        public static final int normalTextwhite = 2131821072;
        public static final int smallText = 2131821074;
        public static final int smallTexttwhite = 2131821075;
    }

    public static final class styleable {
        public static final int CwCameraView_cwAutoFocus = 0;
        public static final int CwCameraView_cwFacing = 1;
        public static final int CwCameraView_cwFlash = 2;
        public static final int CwCameraView_cwPreviewSize = 3;
        public static final int[] CwCameraView = {2130968751, 2130968755, 2130968756, 2130968757};
        public static final int NewLiveMaskView_cwCircleColor = 0;
        public static final int NewLiveMaskView_cwShowInnerCircle = 1;
        public static final int NewLiveMaskView_cwShowOuterCircle = 2;
        public static final int NewLiveMaskView_cwShowText = 3;
        public static final int NewLiveMaskView_cwShowTickMarks = 4;
        public static final int NewLiveMaskView_cwTextBackground = 5;
        public static final int NewLiveMaskView_cwTextColor = 6;
        public static final int NewLiveMaskView_cwTickMarksColor = 7;
        public static final int NewLiveMaskView_cwTickMarksColor2 = 8;
        public static final int NewLiveMaskView_cwTickMarksCount = 9;
        public static final int NewLiveMaskView_cwTickMarksLength = 10;
        public static final int[] NewLiveMaskView = {2130968754, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767};
        public static final int RoundImageView_cwBorderColor = 0;
        public static final int RoundImageView_cwBorderWidth = 1;
        public static final int[] RoundImageView = {2130968752, 2130968753};
    }
}
