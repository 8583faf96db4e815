package endless.nightmare.spectre.curse.horror.scary.free.mi;

public final class R {
  private R() {}

  public static final class color {
    public static final int black=0x7f050021;
    public static final int gray=0x7f050072;
    public static final int green=0x7f050073;
    public static final int purple_200=0x7f0500e0;
    public static final int purple_500=0x7f0500e1;
    public static final int purple_700=0x7f0500e2;
    public static final int teal_200=0x7f0500f0;
    public static final int teal_700=0x7f0500f1;
    public static final int transparent=0x7f050113;
    public static final int white=0x7f050114;
    private color() {}
  }

  public static final class drawable {
    public static final int btn_rounded_selector=0x7f070067;
    public static final int dialog_bg=0x7f07006f;
    public static final int dialog_negative_btn_bg=0x7f070070;
    public static final int dialog_positive_btn_bg=0x7f070071;
    public static final int splash=0x7f070171;
    private drawable() {}
  }

  public static final class id {
    public static final int btn_cdk=0x7f080061;
    public static final int dialog_sv=0x7f0800a0;
    public static final int et_cdk=0x7f0800b7;
    public static final int main_layout_container=0x7f08011d;
    public static final int network_dialog_btn_exit=0x7f080226;
    public static final int network_dialog_btn_settings=0x7f080227;
    public static final int network_dialog_tv_message=0x7f080228;
    public static final int network_dialog_tv_title=0x7f080229;
    public static final int userInfo_dialog_btn_agree=0x7f0802d8;
    public static final int userInfo_dialog_btn_cancel=0x7f0802d9;
    public static final int userInfo_dialog_tv_message=0x7f0802da;
    public static final int userInfo_dialog_tv_title=0x7f0802db;
    private id() {}
  }

  public static final class layout {
    public static final int activity_main=0x7f0b001c;
    public static final int activity_splash=0x7f0b001d;
    public static final int network_dialog=0x7f0b00e1;
    public static final int userinfo_dialog=0x7f0b00fb;
    private layout() {}
  }

  public static final class mipmap {
    public static final int icon=0x7f0d0000;
    private mipmap() {}
  }

  public static final class string {
    public static final int app_name=0x7f0f002d;
    public static final int game_view_content_description=0x7f0f0045;
    public static final int network_dialog_exit=0x7f0f0086;
    public static final int network_dialog_message=0x7f0f0087;
    public static final int network_dialog_settings=0x7f0f0088;
    public static final int network_dialog_title=0x7f0f0089;
    public static final int userInfo_agree=0x7f0f009e;
    public static final int userInfo_cancel=0x7f0f009f;
    public static final int userInfo_message=0x7f0f00a0;
    public static final int userInfo_title=0x7f0f00a1;
    private string() {}
  }

  public static final class style {
    public static final int UnityThemeSelector=0x7f100208;
    public static final int custom_dialog=0x7f1002d8;
    private style() {}
  }

  public static final class xml {
    public static final int backup_rules=0x7f120000;
    public static final int data_extraction_rules=0x7f120001;
    public static final int file_paths=0x7f120002;
    public static final int gdt_file_path=0x7f120003;
    public static final int mimo_file_paths=0x7f120004;
    public static final int network_security_config=0x7f120005;
    private xml() {}
  }
}
