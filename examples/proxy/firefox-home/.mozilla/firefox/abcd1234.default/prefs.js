// Mozilla User Preferences
user_pref("network.proxy.type", 1);
user_pref("network.proxy.http", "localhost");
user_pref("network.proxy.http_port", 3128);
user_pref("network.proxy.ssl", "localhost");
user_pref("network.proxy.ssl_port", 3129);
user_pref("network.proxy.no_proxies_on", "localhost, 127.0.0.1");
