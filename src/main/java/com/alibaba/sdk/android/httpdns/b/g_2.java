/*
 * Holds one IP record as plain public fields: a row id, a host id, an address string and a TTL
 * kept as text. toString renders them as one "[IpRecord]" line, labelled id, host_id, ip and ttl.
 */
package com.alibaba.sdk.android.httpdns.b;

public class g_2
{

    public long id;

    /** Host id */
    public long i;

    /** IP address */
    public String o;

    /** TTL */
    public String p;

    @Override
    public String toString()
    {
        // Each value is appended after its label and followed by a pipe, so the output ends with
        // "|"; 128 is only the starting capacity.
        StringBuilder stringbuilder = new StringBuilder(128);
        stringbuilder.append("[IpRecord] ");
        stringbuilder.append("id:");
        stringbuilder.append(id);
        stringbuilder.append("|");
        stringbuilder.append("host_id:");
        stringbuilder.append(i);
        stringbuilder.append("|");
        stringbuilder.append("ip:");
        stringbuilder.append(o);
        stringbuilder.append("|");
        stringbuilder.append("ttl:");
        stringbuilder.append(p);
        stringbuilder.append("|");
        return stringbuilder.toString();
    }
}
