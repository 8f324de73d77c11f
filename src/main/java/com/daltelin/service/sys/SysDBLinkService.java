/*
 * Loads a SysDBLink by data prefix, key and Integer value, and inserts new ones.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysDBLink;

public interface SysDBLinkService {

    SysDBLink getSysDBLinkByHospitalID(String dataPrefix, String key, Integer value);

    void insertSysDBLink(SysDBLink sysDBLink);
}
