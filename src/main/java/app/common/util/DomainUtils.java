/*
 * Resolves service domains from UrlConfig keys, letting AppConfig.selectByEnvironment choose
 * between two candidates; the report domain passes the same key for both arguments.
 */
package app.common.util;

import app.core.base.config.AppConfig;
import app.core.net.UrlConfig;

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
