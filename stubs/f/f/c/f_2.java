/* Stand-in for Gson: j(json, type) hands on to the real Gson's fromJson. */
package f.f.c;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class f_2 {

    public <T> T j(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
