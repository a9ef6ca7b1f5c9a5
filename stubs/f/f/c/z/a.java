/* Stand-in for Gson's TypeToken: the real one, e() is getType(). */
package f.f.c.z;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class a<T> extends TypeToken<T> {

    public Type e() {
        return getType();
    }
}
