package WelneDex;

/**
 * Contains proxy settings and authentication header values, and methods to
 * set them.
 */
public class AuthProxyConfig extends BaseConfig {
  /**
   * Passthrough value that contains the authentication header.
   */
  public String authHeader = "";

  private String password = "";
  /**
   * Defaults: port 80, scheme override 0 (reported by authSchemeName as Basic), auth scheme 0,
   * preemptive on.
   */
  private int port = 80;
  private String host = "";
  private int schemeOverride = 0;
  private String username = "";
  private int authScheme = 0;
  private String domain = "";
  private boolean autoDetectProxy = false;
  private boolean preemptive = true;
  
  private String workstation = "";
  private String realm = "";
  private String spn = "";
  private boolean sslEnabled = false;
  
  public AuthProxyConfig() {
  }
  
  public AuthProxyConfig(String host, int port) {
    // Passes empty credentials, override 0 and auto-detection off.
    this(host, port, "", "", 0, false);
  }

  /**
   * Construct a new AuthProxyConfig.
   * 
   * @param host The host name of the proxy server.
   * @param port The port the proxy server is listening on.
   * @param username The user name component for BASIC authentication.
   * @param password The password for BASIC authentication.
   * @param schemeOverride The http authentication scheme the proxy is programmed
   *        to use.
   * @param autoDetectProxy Whether automatic proxy detection is requested.
   */
  public AuthProxyConfig(String host, int port, String username, String password, int schemeOverride, boolean autoDetectProxy) {
    // Password is set before username, and each setter rebuilds the header, so the header reflects
    // the final pair only after both calls. Under the default scheme 0 it becomes a Basic header.
    setHost(host);
    setPassword(password);
    setPort(port);
    setSchemeOverride(schemeOverride);
    setUsername(username);
    // Called last, so the platform check runs only after the other fields are set.
    setAutoDetectProxy(autoDetectProxy);
  }

  /**
   * Returns the name of the authentication scheme.
   */
  public String getAuthSchemeName() {
    return authSchemeName(authScheme);
  }

  public int getAuthScheme() {
    return authScheme;
  }

  /**
   * Returns the header that will be used for authorizing HTTP requests.
   */
  public String getAuthHeader() {
    return authHeader;
  }

  /**
   * Returns the password for Basic authorization.
   */
  public String getPassword() {
    return password;
  }

  /**
   * Return the the port number the proxy server is listening on.
   */
  public int getPort() {
    return port;
  }

  /**
   * Returns the host name of the proxy server.
   */
  public String getHost() {
    return host;
  }

  /**
   * Gets the scheme the user has elected to force the proxy to use.
   */
  public int getSchemeOverride() {
    return schemeOverride;
  }

  /**
   * Returns the user name for Basic or Digest authorization.
   */
  public String getUsername() {
    return username;
  }

  /**
   * Returns whether automatic proxy detection is requested.
   */
  public boolean getAutoDetectProxy() {
    return autoDetectProxy;
  }

  /**
   * Returns the scheme override, or 3 (None) when no override is set and
   * the flag is true.
   */
  public int getAuthSchemeOrDefault(boolean withoutProxy) {
    // Example: override 0 with withoutProxy true gives 3 (None). Any non-zero override is returned
    // as it is, whatever the flag.
    if (schemeOverride == 0 && withoutProxy) {
      return 3;
    }
    return schemeOverride;
  }
  
  /**
   * Sets the scheme to use for authorization.
   * 
   * @param scheme The scheme identifier.
   */
  public void setAuthScheme(int scheme) {
    // A change of scheme discards any built or proprietary header, and a change to 3 (None) also
    // clears the credentials. Setting the same scheme again keeps everything. The header is not
    // rebuilt here; that happens only when the username or password is set again.
    if (this.authScheme != scheme) {
      authHeader = "";
      if (scheme == 3) {
        username = "";
        password = "";
      }
    }
    
    authScheme = scheme;
  }
  
  public void setProprietaryHeader(String header) {
    authHeader = header != null ? header : "";
    // Assigns scheme 2 (Proprietary) directly rather than through setAuthScheme, so the
    // credentials are kept and the header just given is not cleared.
    authScheme = 2;
  }

  /**
   * Sets the password that will be used for basic authorization.
   */
  public void setPassword(String password) {
    this.password = TypeTranslator.nullToEmpty(password);
    updateAuthHeader();
  }

  /**
   * Sets the port on which the proxy server will listen for connections.
   */
  public void setPort(int port) {
    this.port = port;
  }
  
  /**
   * Sets the host name for the proxy server being configured.
   */
  public void setHost(String host) {
    this.host = host != null ? host : "";
  }

  /**
   * Sets the particular scheme the user has elected to force the proxy to use.
   */
  public void setSchemeOverride(int scheme) {
    schemeOverride = scheme;
  }

  /**
   * Sets the user name for Basic or Digest authorization.
   */
  public void setUsername(String username) {
    this.username = TypeTranslator.nullToEmpty(username);
    updateAuthHeader();
  }

  /**
   * Controls whether preemptive proxy authentication is used.
   */
  public void setPreemptive(boolean preemptive) {
    this.preemptive = preemptive;
  }

  /**
   * Sets the domain.
   */
  public void setDomain(String domain) {
    this.domain = domain;
  }

  public String getDomain() {
    return domain;
  }

  /**
   * Sets the workstation name.
   */
  public void setWorkstation(String workstation) {
    this.workstation = workstation;
  }

  public String getWorkstation() {
    return workstation;
  }

  /**
   * Sets the realm name.
   */
  public void setRealm(String realm) {
    this.realm = realm;
  }

  public String getRealm() {
    return realm;
  }

  /**
   * Sets the Service Principal Name.
   */
  public void setSpn(String spn) {
    this.spn = spn;
  }

  public String getSpn() {
    return spn;
  }

  /**
   * Sets whether SSL is enabled.
   */
  public void setSslEnabled(boolean enableSSL) {
    this.sslEnabled = enableSSL;
  }

  public boolean getSslEnabled() {
    return sslEnabled;
  }
  
  /**
   * Enable or disable a flag to indicate that automatic detection of the proxy server
   * is requested.
   */
  public void setAutoDetectProxy(boolean detect) {
    if (detect && !TypeTranslator.toBoolean(Platform.proxyDetection))
      throw new CodedException(702, "Automatic proxy detection functionality is not available in android.");
    
    autoDetectProxy = detect;
  }
  
  /**
   * Returns a string containing the name of the authentication scheme
   * corresponding to the passed scheme identifier.
   */
  public static String authSchemeName(int scheme) {
    // These identifiers are the scheme values used throughout this class; any other value gives an
    // empty name.
    switch (scheme) {
      case 6:
        return "Automatic";
      
      case 0:
        return "Basic";
    
      case 1:
        return "Digest";
    
      case 5:
        return "Negotiate";
    
      case 3:
        return "None";
    
      case 4:
        return "NTLM";
    
      case 2:
        return "Proprietary";
        
    }
    
    return "";
  }
  
  /**
   * Indicates whether or not a system-wide proxy is enabled.
   * 
   * @param returnValues If true, then will throw an exception if the value
   *                     cannot be retrieved.
   * @return true if a proxy is set; false otherwise.
   */
  public static boolean isWindowsProxyEnabled(boolean returnValues) throws CodedException {
    // Other platforms report no system proxy without reading anything.
    if (!Platform.isOs("windows"))
      return false;
    
    try {
      // Only the exact string "1" counts as enabled. A null read throws inside the try and is
      // handled like any other read error.
      return WindowsRegistry.readString("Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings",
                                                      "ProxyEnable").equals("1");
    }
    catch (Exception e) {
      // With returnValues false, a failed read is reported as false rather than thrown.
      if (returnValues)
        throw new CodedException(0, CodedException.messageOf(e));
    }
    
    return false;
  }

  /**
   * Returns the system-wide proxy server setting.
   * 
   * @param returnValues If true, then will throw an exception if the value
   *                     cannot be retrieved.
   * @return The value of the proxy server setting, or "" if the value isn't available.
   */
  public static String getWindowsProxyServer(boolean returnValues) throws CodedException {
    if (!Platform.isOs("windows"))
      return "";
    
    try {
      return WindowsRegistry.readString("Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings",
                                                      "ProxyServer");
    }
    catch (Exception e) {
      if (returnValues)
        throw new CodedException(0, CodedException.messageOf(e));
    }
    
    return "";
  }

  /**
   * Determines if a host is on the proxy override list.
   * 
   * @param host   The host to check. This can include "www.google.com" or "192.168.0.219". For
   *               best results, check both.
   * @param port   An optional port number that will be included in the check, if it is greater than 0.
   * @param scheme An optional scheme that will be included in the check, if it is not empty. This
   *               should include "http://" or 'https://", etc.
   */
  public static boolean isHostBypassed(String host, int port, String scheme) {
    if (!Platform.isOs("windows"))
      return false;
    
    try {
      String proxyOverride = WindowsRegistry.readString("Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings",
                                                          "ProxyOverride");
      // Any failure, including a failed registry read, counts as not bypassed.
      return matchesProxyOverride(proxyOverride, host, port, scheme);
    }
    catch (Exception e) {
      // Do nothing and return false
    }
    
    return false;
  }
  
  /**
   * Determines if the given host/port/scheme combination matches the given proxy
   * override string.
   * 
   * @param proxyOverride The proxy override string. For example, 
   *                        "[scheme://]<local>;[scheme://]intranet.example;https://*.google.com;https://*.yahoo.com;127.0.0.1;http://192.168.0.*:8080"
   * 
   *                      Symbols include:
   *                        1. Suffix: "*" on the end matches anything
   *                        2. Prefix: "*" on the beginning matches anything
   *                        3. Embedded: " *" matches anything
   *                        4. Scheme: "scheme://" matches a scheme
   * 
   * @param host   The host to check. This can include "www.google.com" or "192.168.0.219". For
   *               best results, check both.
   * @param port   An optional port number that will be included in the check, if it is greater than 0.
   * @param scheme An optional scheme that will be included in the check, if it is not empty. This
   *               should include "http://" or 'https://", etc.
   */
  public static boolean matchesProxyOverride(String proxyOverride, String host, int port, String scheme) {
    try {
      // Entries, scheme and host are all trimmed and lower-cased, so matching ignores case and
      // surrounding spaces.
      if (proxyOverride == null || proxyOverride.trim().length() == 0)
        return false;
   
      String[] entries = proxyOverride.split(";");
      for (int i = 0; i < entries.length; i++)
        entries[i] = entries[i].trim().toLowerCase();

      // Input made only of separators, such as ";;", passes the blank check but splits to an empty
      // array.
      if (entries.length == 0)
        return false;
      
      // Scheme first
      if (scheme != null && scheme.trim().length() > 0) {
        scheme = scheme.trim().toLowerCase();
        
        if (!scheme.endsWith("://"))
          scheme += "://";
        
        for (int i = 0; i < entries.length; i++) {
          if (entries[i].equals(scheme))
            return true;
        }
      }  

      // Now port
      if (port > 0) {
        for (int i = 0; i < entries.length; i++) {
          // A port matches only an entry that is the bare number: 8080 matches "8080" but not
          // "host:8080".
          if (entries[i].equals(port + ""))
            return true;
        }
      }
      
      // Then host, the hardest part
      if (host != null && host.trim().length() > 0) {
        host = host.trim().toLowerCase();
        
        // The order is scheme, then port, then host, and the first hit returns true.
        for (int i = 0; i < entries.length; i++) {
          // Try exact matching first
          if (entries[i].toLowerCase().equals(host))
            return true;
          
          // An entry without "*" can match only exactly, which was just tested.
          if (!entries[i].contains("*"))
            continue;
                
          // Wildcard matching next
          String hostRemaining = host;
          String patternRemaining = entries[i];
          boolean matchFound = false;
          
          while (hostRemaining.length() > 0 && patternRemaining.length() > 0) {
            if (patternRemaining == "*") {
              matchFound = true;
              break;
            }
                        
            // Initial character is wildcard
            if (patternRemaining.charAt(0) == '*') {
              // Skip past consecutive wildcards
              while (patternRemaining.length() > 0 && patternRemaining.charAt(0) == '*')
                patternRemaining = patternRemaining.substring(1);
                
              if (patternRemaining.length() == 0) {
                matchFound = true;
                break;
              }

              // Skip until next wildcard, or just the next character if wildcard is at end
              int wcLoc = patternRemaining.indexOf("*");
              String matchPat = patternRemaining;
              
              if (wcLoc >= 0)
                matchPat = patternRemaining.substring(0, wcLoc);
              
              // Fast forward the host pattern so the first character is the same or the
              // end of the string
              int idx = hostRemaining.indexOf(matchPat);
              // The literal after the stars does not occur in the rest of the host, so this entry
              // cannot match.
              if (idx < 0)
                break;
                
              // Start over with the new patterns
              hostRemaining = hostRemaining.substring(idx);
            }
            else {
              // Must match the next prefix exactly
              int wcLoc = patternRemaining.indexOf("*");
              
              if (wcLoc < 0) {
                matchFound = patternRemaining.equals(hostRemaining);
                break;
              }
              else {
                // The prefixes must be the same
                String hostPrefix = hostRemaining.substring(0, Math.min(wcLoc, hostRemaining.length()));
                String patternPrefix = patternRemaining.substring(0, wcLoc);
                
                if (hostPrefix.equals(patternPrefix)) {
                  // Remove the prefixes from the patterns
                  hostRemaining = hostRemaining.substring(wcLoc);
                  patternRemaining = patternRemaining.substring(wcLoc);
                }
                else
                  break;
              }
            }
          }
          
          if (matchFound)
            return true;
        }
      }
    }
    catch (Exception e) {
      // Any exception ends the whole check with false, including for entries not yet tried.
      return false;
    }
    
    return false;
  }

  /**
   * Update the value of the authorization header given the scheme, username and password.
   */
  private void updateAuthHeader() {
    // Update the header
    if (this.username.length() == 0 || this.password.length() == 0) {
      this.authHeader = "";
      return;
    }

    // Only scheme 0 (Basic) builds a header, as "Basic " plus the encoded "username:password".
    // Other schemes leave the header as it stands after the check above.
    switch (authScheme) {
      case 0: {  
        this.authHeader = "Basic "+TypeTranslator.encode(1,
                                                      this.username + ":" + this.password);
        break;
      }
      
      default: {
        break;
      }
    }
  }
  
  @Override
  public Object clone() throws CloneNotSupportedException {
    // All fields declared here are strings, ints or booleans, so the superclass copy shares no
    // mutable state from this class.
    return super.clone();
  }

}
