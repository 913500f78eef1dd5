/*
 * Plain data holder whose status field defaults to -1.
 */
package app.device.info;

import java.util.List;

public final class ReportEntry {
    public String name;
    public List<String> items;
    public int status = -1;
    public String value;

}
