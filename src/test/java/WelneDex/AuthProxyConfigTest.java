/*
 * Checks a proxy setting that holds a host, port, credentials and a numeric auth scheme: how it
 * builds its auth header, that a clone is independent, how a scheme change clears credentials, how
 * a proxy-override list is matched, and how Windows proxy settings are read from a registry that a
 * text file emulates. The file is named by the REGISTRY_FILE environment variable. Tests that
 * change the static Platform fields restore them in finally blocks, so later tests see the values
 * they started with.
 */
package WelneDex;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import org.junit.Test;

public class AuthProxyConfigTest {
  /**
   * Each line of the emulated registry file is this key, a value name, a type and the data,
   * separated by tabs.
   */
  private static final String SETTINGS = "HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings";

  @Test
  public void keepsSettingsBuildsHeadersAndClones() throws Exception {
    AuthProxyConfig config = new AuthProxyConfig("proxy", 3128, "user", "pass", 4, false);
    assertEquals("proxy", config.getHost());
    assertEquals(3128, config.getPort());
    assertEquals("user", config.getUsername());
    assertEquals("pass", config.getPassword());
    assertEquals(4, config.getAuthSchemeOrDefault(true));
    // Expected header is "Basic " followed by the Base64 of "user:pass" in UTF-8, i.e.
    // "dXNlcjpwYXNz".
    assertEquals("Basic " + Base64.getEncoder().encodeToString("user:pass".getBytes(StandardCharsets.UTF_8)),
                 config.getAuthHeader());

    // Changing the copy's host must leave the original alone, while the copied credentials still
    // give the same header.
    AuthProxyConfig copy = (AuthProxyConfig)config.clone();
    copy.setHost("other");
    assertEquals("proxy", config.getHost());
    assertEquals(config.getAuthHeader(), copy.getAuthHeader());

    // A proprietary header is returned exactly as given and renames the scheme, but the username
    // is kept.
    config.setProprietaryHeader("Token abc");
    assertEquals("Proprietary", config.getAuthSchemeName());
    assertEquals("Token abc", config.getAuthHeader());
    assertEquals("user", config.getUsername());

    config.setAuthScheme(3);
    // Concatenating the three values proves each is an empty string and not null, since a null
    // would add "null".
    assertEquals("", config.getUsername() + config.getPassword() + config.getAuthHeader());
    assertEquals("None", config.getAuthSchemeName());
  }

  @Test
  public void emptyCredentialsAndAutoDetection() {
    // With detection switched off, asking for auto-detection must fail with code 702.
    boolean detection = Platform.proxyDetection;
    Platform.proxyDetection = false;
    try {
      AuthProxyConfig config = new AuthProxyConfig("proxy", 8080);
      assertEquals("", config.getAuthHeader());
      // Without credentials the default scheme is 3 when the argument is true and 0 when it is
      // false.
      assertEquals(3, config.getAuthSchemeOrDefault(true));
      assertEquals(0, config.getAuthSchemeOrDefault(false));
      try {
        config.setAutoDetectProxy(true);
        fail();
      }
      catch (CodedException e) {
        assertEquals(702, e.getCode());
      }
    }
    finally {
      Platform.proxyDetection = detection;
    }
  }

  @Test
  public void matchesProxyOverride() {
    assertTrue(AuthProxyConfig.matchesProxyOverride("intranet;https://", "host", 0, "HTTPS"));
    assertTrue(AuthProxyConfig.matchesProxyOverride("intranet;8080", "host", 8080, null));
    assertTrue(AuthProxyConfig.matchesProxyOverride(" Intranet ; x", "INTRANET", 0, null));
    assertTrue(AuthProxyConfig.matchesProxyOverride("*.Example.com", " www.example.com ", 0, null));
    assertTrue(AuthProxyConfig.matchesProxyOverride("192.168.0.*", "192.168.0.7", 0, null));
    assertTrue(AuthProxyConfig.matchesProxyOverride("*mid*", "amidb", 0, null));
    assertTrue(AuthProxyConfig.matchesProxyOverride("192.168.*;wiki", "wiki", 0, null));
    // None of the entries matches example.org on port 80 over http.
    assertFalse(AuthProxyConfig.matchesProxyOverride("*.example.com;192.168.0.*", "example.org", 80, "http"));
    assertFalse(AuthProxyConfig.matchesProxyOverride("  ", "wiki", 0, null));
  }

  @Test
  public void readsTheSystemProxyFromTheRegistryOnWindowsOnly() throws Exception {
    // Before Platform.os is set to a Windows name, these calls report no proxy and no bypass.
    assertFalse(AuthProxyConfig.isWindowsProxyEnabled(true));
    assertEquals("", AuthProxyConfig.getWindowsProxyServer(true));
    assertFalse(AuthProxyConfig.isHostBypassed("intranet", 0, null));

    String os = Platform.os;
    Platform.os = "Windows 10";
    try {
      Files.writeString(Paths.get(System.getenv("REGISTRY_FILE")),
          SETTINGS + "\tProxyEnable\tREG_DWORD\t0x1\n"
          + SETTINGS + "\tProxyServer\tREG_SZ\tproxy.local:8080\n"
          + SETTINGS + "\tProxyOverride\tREG_SZ\t*.example.com;<local>\n");
      assertTrue(AuthProxyConfig.isWindowsProxyEnabled(true));
      assertEquals("proxy.local:8080", AuthProxyConfig.getWindowsProxyServer(true));
      assertTrue(AuthProxyConfig.isHostBypassed("www.example.com", 0, null));

      Files.writeString(Paths.get(System.getenv("REGISTRY_FILE")), "");
      // With an empty registry, false as the argument reports a missing value as false or "",
      // while true makes the lookup throw.
      assertFalse(AuthProxyConfig.isWindowsProxyEnabled(false));
      assertEquals("", AuthProxyConfig.getWindowsProxyServer(false));
      try {
        AuthProxyConfig.getWindowsProxyServer(true);
        fail();
      }
      catch (CodedException e) {
        assertTrue(e.getMessage().contains("unable to find"));
      }
    }
    finally {
      Platform.os = os;
    }
  }
}
