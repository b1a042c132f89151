package vn.calridor.qstore.game.chinachess;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int amthanh_bat=0x7f020000;
        public static final int amthanh_tat=0x7f020001;
        public static final int avatar_1=0x7f020002;
        public static final int avatar_2=0x7f020003;
        public static final int avatar_3=0x7f020004;
        public static final int avatar_4=0x7f020005;
        public static final int background_shape=0x7f020006;
        public static final int bg=0x7f020007;
        public static final int bg1=0x7f020008;
        public static final int chon_avatar=0x7f020009;
        public static final int chonban_ban1=0x7f02000a;
        public static final int chonban_ban2=0x7f02000b;
        public static final int chonban_ban3=0x7f02000c;
        public static final int chonban_banmacdinh=0x7f02000d;
        public static final int dokho_de=0x7f02000e;
        public static final int dokho_kho=0x7f02000f;
        public static final int icon=0x7f020010;
        public static final int line=0x7f020011;
        public static final int logo_cotuong=0x7f020012;
        public static final int nen_choi=0x7f020013;
        public static final int nut4_exit_press=0x7f020014;
        public static final int nut4exit=0x7f020015;
        public static final int nut_1nguoichoi=0x7f020016;
        public static final int nut_1nguoichoi_press=0x7f020017;
        public static final int nut_2nguoichoi=0x7f020018;
        public static final int nut_2nguoichoi_press=0x7f020019;
        public static final int nut_caidat=0x7f02001a;
        public static final int nut_caidat_press=0x7f02001b;
        public static final int nut_choi=0x7f02001c;
        public static final int nut_choi_press=0x7f02001d;
        public static final int nut_choitiep=0x7f02001e;
        public static final int nut_choitiep_disable=0x7f02001f;
        public static final int nut_muaxu=0x7f020020;
        public static final int nut_muaxu_press=0x7f020021;
        public static final int option_amthanh=0x7f020022;
        public static final int option_dokho=0x7f020023;
        public static final int option_nhacnen=0x7f020024;
        public static final int p1=0x7f020025;
        public static final int p2=0x7f020026;
        public static final int selector_1nguoi_choi=0x7f020027;
        public static final int selector_2nguoichoi=0x7f020028;
        public static final int selector_btnbuy=0x7f020029;
        public static final int selector_btncaidat=0x7f02002a;
        public static final int selector_exit=0x7f02002b;
        public static final int slector_btnchoi=0x7f02002c;
        public static final int text_caidat=0x7f02002d;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f050009;
        public static final int board=0x7f050016;
        public static final int btn_buy_game=0x7f05000e;
        public static final int button1=0x7f050012;
        public static final int button_close=0x7f05001c;
        public static final int button_login=0x7f05001b;
        public static final int button_regist=0x7f05001a;
        public static final int check_remember=0x7f050019;
        public static final int gallery1=0x7f05002a;
        public static final int imageView1=0x7f050000;
        public static final int imageView2=0x7f050008;
        public static final int imageView4=0x7f05002d;
        public static final int imageView6=0x7f05002f;
        public static final int imgAvatar=0x7f050015;
        public static final int imgChoi=0x7f05001d;
        public static final int imgChoi2=0x7f050031;
        public static final int imgExit=0x7f05000a;
        public static final int imgHo=0x7f050004;
        public static final int imgLevel=0x7f05002c;
        public static final int imgMusic=0x7f05002e;
        public static final int imgMutilPlayer=0x7f05000d;
        public static final int imgPhuong=0x7f050003;
        public static final int imgRong=0x7f050006;
        public static final int imgRua=0x7f050007;
        public static final int imgSingle=0x7f05000c;
        public static final int imgSound=0x7f050030;
        public static final int imgTuyChon=0x7f05001e;
        public static final int layout_coupon_root=0x7f05000f;
        public static final int layout_root=0x7f050022;
        public static final int linearLayout1=0x7f050002;
        public static final int linearLayout2=0x7f050005;
        public static final int linearLayout3=0x7f050001;
        public static final int radio_scratch_mobi=0x7f050027;
        public static final int radio_scratch_viettel=0x7f050028;
        public static final int radio_scratch_vina=0x7f050026;
        public static final int rdb_female=0x7f050021;
        public static final int rdb_male=0x7f050020;
        public static final int relativeLayout1=0x7f05002b;
        public static final int spinner1=0x7f050014;
        public static final int splash_view=0x7f050032;
        public static final int tbr_scratch_seri=0x7f050024;
        public static final int textView1=0x7f050033;
        public static final int text_confirm_password=0x7f05001f;
        public static final int text_login_name=0x7f050017;
        public static final int text_password=0x7f050018;
        public static final int toggleButton1=0x7f050013;
        public static final int tv_coupon_description=0x7f050011;
        public static final int tv_scratch_description=0x7f050029;
        public static final int txt_coin=0x7f05000b;
        public static final int txt_coupon_code=0x7f050010;
        public static final int txt_scratch_code=0x7f050023;
        public static final int txt_scratch_seri=0x7f050025;
    }
    public static final class layout {
        public static final int choose_avatar=0x7f030000;
        public static final int chooseplayer=0x7f030001;
        public static final int coupon_main=0x7f030002;
        public static final int dialog_custom=0x7f030003;
        public static final int grid_item=0x7f030004;
        public static final int login=0x7f030005;
        public static final int menu=0x7f030006;
        public static final int register=0x7f030007;
        public static final int scratch_main=0x7f030008;
        public static final int setting=0x7f030009;
        public static final int splash=0x7f03000a;
    }
    public static final class string {
        public static final int LS_CLOSE=0x7f040004;
        public static final int LS_OTHER_GAME=0x7f040003;
        public static final int app_name=0x7f040000;
        public static final int message_share_content=0x7f040008;
        public static final int message_share_subject=0x7f040007;
        public static final int message_share_title=0x7f040006;
        public static final int no=0x7f040002;
        public static final int title_share=0x7f040005;
        public static final int yes=0x7f040001;
    }
}
