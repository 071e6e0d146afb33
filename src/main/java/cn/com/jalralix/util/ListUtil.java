/*
 * Null and empty lists both count as empty.
 */
package cn.com.jalralix.util;

import java.util.List;

public class ListUtil {

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
