/*
 * Looks up departments in a list cached in Redis under the key redis_department, either by ID to
 * get a name or by hospital and system ID to get the department ID. Both methods return an empty
 * string when nothing matches.
 */
package com.daltelin.utils;

import com.daltelin.models.sys.SysDepartmentManager;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BaseDepartmentUtil {

    public static String getDepNameByID(String id) {
        if (StringUtils.isBlank(id)) {
            return "";
        }
        // A missing or empty cache falls through to an empty string, the same result as an unknown
        // ID.
        List<SysDepartmentManager> list = (List<SysDepartmentManager>) RedisUtil.getNoExpiry("redis_department");
        if (list != null && list.size() > 0) {
            for (SysDepartmentManager sysDepartmentManager : list) {
                if (id.equals(sysDepartmentManager.getId())) {
                    return sysDepartmentManager.getDepName();
                }
            }
            return "";
        }
        return "";
    }

    /**
     * The system ID comparison ignores case by lower-casing both sides, and the first entry
     * matching both keys wins; unlike getDepNameByID, a blank hospital ID is not rejected up
     * front.
     */
    public static String getDepartmentManager(String hospitalID, String systemID) {
        List<SysDepartmentManager> list = (List<SysDepartmentManager>) RedisUtil.getNoExpiry("redis_department");
        if (list == null)
            return "";
        for (SysDepartmentManager sysDepartmentManager : list) {
            if (hospitalID.equals(sysDepartmentManager.getHospitalID())
                    && systemID.toLowerCase().equals(sysDepartmentManager.getSystemID().toLowerCase())) {
                return sysDepartmentManager.getId();
            }
        }
        return "";
    }
}
