/* Stand-in for the permission library's callback. */
package f.g.a;

import java.util.List;

public interface b {

    void b(List<String> permissions, boolean all);

    void a(List<String> permissions, boolean never);
}
