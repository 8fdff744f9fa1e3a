function FindProxyForURL(url, host) {
  if (dnsDomainIs(host, ".corp.example"))
    return "PROXY localhost:3128; DIRECT";
  return "DIRECT";
}
