package app.common.util;

import app.config5.AppConfig;
import app.settings.UrlConfig;

public class DomainUtils {

    public static String getReportDomain(){
        return AppConfig.selectByEnvironment(
                UrlConfig.getValue("DATA_REPORT_DOMAIN")
                ,
                UrlConfig.getValue("DATA_REPORT_DOMAIN")
        );
    }

    public static String getForumDomain(){
        return AppConfig.selectByEnvironment(
                UrlConfig.getValue("SYVIMEX_FORUM_DOMAIN")
                ,
                UrlConfig.getValue("API_DOMAIN")
        );
    }

}
