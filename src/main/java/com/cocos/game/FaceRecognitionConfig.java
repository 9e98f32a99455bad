package com.cocos.game;

/**
 * 人脸识别配置类
 */
public class FaceRecognitionConfig {
    // 应用 ID
    public static final String APP_ID = "YOUR_APP_ID";

    // 密钥
    public static final String SECRET = "YOUR_SECRET";

    // 授权许可
    public static final String LICENSE = "YOUR_LICENSE";

    // 版本号
    public static final String VERSION = "1.0.0";

    // 凭证类型
    public static final String TICKET_TYPE = "SIGN";

    // 授权类型
    public static final String GRANT_TYPE = "client_credential";

    // 人脸核身服务地址
    public static String SERVER_URL = "https://kyc1.qcloud.com";

    // 用户 ID
    public static String USER_ID = "9998887765";

    // 姓名
    public static String NAME = "";

    // 证件号
    public static String ID_NO = "";

}
