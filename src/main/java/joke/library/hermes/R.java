package joke.library.hermes;

/**
 * 公共资源
 */

public final class R {

  private R() {
  }

  public static final class string {

    private string() {
    }

    /**
     * 应用名
     */
    public static final int app_name = 2131755085;
  }
}
