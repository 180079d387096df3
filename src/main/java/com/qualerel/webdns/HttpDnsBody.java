package com.qualerel.webdns;

import java.util.ArrayList;

/** Body of an HTTPDNS reply: the ips of the domain. */
public class HttpDnsBody {
    public ArrayList<String> ips;
}
