/*
 * Builds a hospital hierarchy from a flat list of BaseHospital records linked by their
 * higher-level hospital ID, flattens it back, and looks single hospitals up in a list cached in
 * Redis under redis_hospital. setRootNodeTree picks a root, sortNode calls getChild recursively to
 * attach each node's children through setList, and treeToList walks the result depth-first. The
 * lookups scan the cached list linearly. Only getHospitalNameByID refills an empty cache from
 * InitDataClient, so the other lookups depend on the cache already being filled.
 */
package com.daltelin.utils;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.daltelin.client.pla.InitDataClient;
import com.daltelin.commons.InitDataEnum;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.support.RestResponse;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BaseHospitalUtil {

    /**
     * 设置根节点
     *
     * @param treeList 被排列数据
     * @return list
     */
    public static List<BaseHospital> setRootNodeTree(List<BaseHospital> treeList, String hospitalID) {

        // For the ID DJPACS001 the result is every top-level hospital, meaning those with no
        // higher-level ID, each with its subtree. For any other ID it is that hospital followed by
        // its direct children in one flat list, each child carrying its own subtree.
        List<BaseHospital> newList = Lists.newArrayList();
        // 集团默认根节点
        if ("DJPACS001".equals(hospitalID)) {
            newList = sortNode(null, treeList);
        } else {
            BaseHospital rootNode = getRootNode(treeList, hospitalID);
            List<BaseHospital> data = sortNode(rootNode, treeList);
            newList.add(rootNode);
            newList.addAll(data);
        }

        return newList;
    }

    /**
     * 获取根节点
     *
     * @param treeList
     * @param hospitalID
     * @return
     */
    public static BaseHospital getRootNode(List<BaseHospital> treeList, String hospitalID) {

        // Returns the first record whose ID equals hospitalID, or null when none does.
        for (int i = 0; i < treeList.size(); i++) {
            if (treeList.get(i).getId().equals(hospitalID)) {
                return treeList.get(i);
            }
        }
        return null;
    }

    /**
     * 递归排序节点
     *
     * @param rootNode
     * @param treeList
     * @return
     */
    public static List<BaseHospital> sortNode(BaseHospital rootNode, List<BaseHospital> treeList) {
        // Works depth-first: each child from getChild is expanded the same way and is given its
        // subtree through setList only when that subtree is non-empty, so leaves keep their
        // existing list. The children are the same objects as in treeList, so input entries are
        // changed in place. The higher-level links must not form a cycle, since the recursion
        // follows them without a depth limit.
        List<BaseHospital> childList = getChild(rootNode, treeList);

        if (childList != null) {
            for (int i = 0; i < childList.size(); i++) {
                List<BaseHospital> data = sortNode(childList.get(i), treeList);
                if (data != null && data.size() > 0) {
                    BaseHospital plaHospitalManagerVo = childList.get(i);
                    plaHospitalManagerVo.setList(data);
                    childList.set(i, plaHospitalManagerVo);
                }
            }
        }

        return childList;
    }

    /**
     * 获取子节点，节点为空时返回无上级医院的节点
     *
     * @param treeNode
     * @param treeList
     * @return
     */
    public static List<BaseHospital> getChild(BaseHospital treeNode, List<BaseHospital> treeList) {

        // With a node, the children are the records whose higher-level ID equals that node's ID.
        // With a null node, they are the records whose higher-level ID is empty. A null or empty
        // treeList yields an empty list, never null.
        List<BaseHospital> childList = Lists.newArrayList();

        if (treeNode != null && treeList != null && treeList.size() > 0) {

            for (int i = 0; i < treeList.size(); i++) {
                if (treeNode.getId().equals(treeList.get(i).getHighLevelHospitalID())) {
                    childList.add(treeList.get(i));
                }
            }

        } else if (treeList != null && treeList.size() > 0) {
            treeList.stream().forEach(r -> {
                if (StringUtil.isEmpty(r.getHighLevelHospitalID())) {
                    childList.add(r);
                }
            });
        }

        return childList;
    }

    /**
     * Flattens in preorder, adding each node before its descendants. For example, a tree A with
     * children B and C, where B has child D, yields A, B, D, C. Nodes keep their child lists, and
     * null entries are kept in the result.
     */
    public static List<BaseHospital> treeToList(List<BaseHospital> list) {
        List<BaseHospital> result = Lists.newArrayList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BaseHospital hospital = list.get(i);
                result.add(hospital);
                if (hospital != null && hospital.getList() != null && hospital.getList().size() > 0) {

                    result.addAll(treeToList(hospital.getList()));
                }
            }
        }
        return result;
    }

    /**
     * 通过ID获取医院名称
     *
     * @param hospitalID
     * @return
     */
    public static String getHospitalNameByID(String hospitalID) {
        // A blank ID gives an empty string and hospital_33930 gives a fixed name without reading
        // the cache, while an unknown ID gives null rather than an empty string.
        if (StringUtils.isBlank(hospitalID)) {
            return "";
        }
        if (hospitalID.equals("hospital_33930")) {
            return "医师集团";
        }
        // A missing or empty cache is filled first. Hospital data is fetched through the
        // InitDataClient bean, its JSON payload is parsed into BaseHospital records, and those are
        // stored without expiry before the scan.
        List<BaseHospital> list = (List<BaseHospital>) RedisUtil.getNoExpiry("redis_hospital");
        if (list == null || list.size() <= 0) {
            InitDataClient initDataClient = SpringContextUtil.getBean(InitDataClient.class);
            RestResponse<JSONArray> restResponse = initDataClient.initData(
                    "INIT_DATA_SECRET",
                    InitDataEnum.Hospital.toString(), "");
            list = JSONArray.parseArray(restResponse.getData().toString(), BaseHospital.class);
            RedisUtil.setNoExpiry("redis_hospital",(Serializable) list);
        }
        for (BaseHospital baseHospital : list) {
            if (baseHospital.getId().equals(hospitalID)) {
                return baseHospital.getHospitalName();
            }
        }
        return null;
    }

    /**
     * Returns null alike for a blank ID, an empty cache or an unknown ID.
     */
    public static BaseHospital getHospitalByID(String hospitalID) {
        if (StringUtils.isBlank(hospitalID)) {
            return null;
        }

        List<BaseHospital> list = (List<BaseHospital>) RedisUtil.getNoExpiry("redis_hospital");
        if (list != null && list.size() > 0) {
            for (BaseHospital baseHospital : list) {
                if (baseHospital.getId().equals(hospitalID)) {
                    return baseHospital;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Matches the exact hospital name and returns the first hit; a name that fails
     * StringUtil.isValid returns null without reading the cache.
     */
    public static BaseHospital matchHospitalName(String hospitalName) {

        if (StringUtil.isValid(hospitalName)) {
            List<BaseHospital> list = (List<BaseHospital>) RedisUtil.getNoExpiry("redis_hospital");
            for (BaseHospital baseHospital : list) {
                if (baseHospital.getHospitalName().equals(hospitalName)) {
                    return baseHospital;
                }
            }
        }
        return null;
    }

    /**
     * Returns an empty string alike for a blank ID, an empty cache or no match.
     */
    public static String getHospitalPostCodeByID(String hospitalID) {
        if (StringUtils.isBlank(hospitalID)) {
            return "";
        }
        List<BaseHospital> list = (List<BaseHospital>) RedisUtil.getNoExpiry("redis_hospital");
        if (list != null && list.size() > 0) {
            for (BaseHospital baseHospital : list) {
                if (baseHospital.getId().equals(hospitalID)) {
                    return baseHospital.getPostCode();
                }
            }
            return "";
        }
        return "";
    }

    /**
     * 返回最高级医院ID
     *
     * @param hospitalID
     * @return
     */
    public static String getTopHospitalID(String hospitalID) {
        // Follows higher-level IDs upward until it reaches a record with no parent, an ID missing
        // from the cache, or an empty cache, and returns that ID. For example, if C's parent is B
        // and B's parent is A, then C resolves through B to A and A is returned.
        if (StringUtils.isBlank(hospitalID)) {
            return "";
        }
        List<BaseHospital> list = (List<BaseHospital>) RedisUtil.getNoExpiry("redis_hospital");
        if (list != null && list.size() > 0) {
            for (BaseHospital baseHospital : list) {
                if (baseHospital.getId().equals(hospitalID) && baseHospital.getHighLevelHospitalID() != null
                        && !"".equals(baseHospital.getHighLevelHospitalID())) {
                    return getTopHospitalID(baseHospital.getHighLevelHospitalID());
                }
            }
            return hospitalID;
        }
        return hospitalID;
    }
}
