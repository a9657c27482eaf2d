package WelneDex;

/**
 * Facts about the platform the library runs on.
 */
class Platform {
  /**
   * Whether automatic proxy detection is available: false on Android.
   */
  static boolean proxyDetection = !"Dalvik".equals(System.getProperty("java.vm.name"));

  /**
   * The name of the operating system.
   */
  static String os = System.getProperty("os.name");

  /**
   * Returns true if the operating system's name contains the name, ignoring case.
   */
  static boolean isOs(String name) {
    return os != null && os.toLowerCase().contains(name.toLowerCase());
  }
}
