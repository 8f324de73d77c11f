/*
 * Spring component that checks user input fields. Each method returns normally when the value
 * passes and otherwise throws IllegalArgumentException with a message for the caller. Mobile
 * numbers are only checked for being empty.
 */
package com.daltelin.utils;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * POJO参数验证器
 */

@Component
public class UserValidator {

    /**
     * 验证用户名
     *
     * @param username
     */
    public void validateUsername(String username) {
        // Accepts 2 to 40 characters drawn from ASCII letters, digits, underscore, CJK ideographs
        // U+4E00 to U+9FA5 and the full-width exclamation mark. The lookahead rejects a leading
        // underscore.
        String USERNAME_REG = "^(?!_)[A-Za-z0-9_\\u4e00-\\u9fa5！]{2,40}$";

        if (StringUtils.isEmpty(username)) {
            throw new IllegalArgumentException("用户名不能为空");
        } else if (!username.matches(USERNAME_REG)){
            throw new IllegalArgumentException("用户名由2-12位汉字、数字、字母、下划线组成，不能以下划线开头");
        }
    }

    /**
     * 验证密码
     *
     * @param password
     */
    public void validatePassword(String password) {
        // Accepts 6 to 16 characters, none of which may be a CJK ideograph in U+4E00 to U+9FA5,
        // whitespace, a caret or a plus sign, e.g. abc+123 fails.
        String PASSWORD_REG = "^([^\\u4e00-\\u9fa5^\\s+]){6,16}$";

        if (StringUtils.isEmpty(password)) {
            throw new IllegalArgumentException("密码不能为空");
        } else if (!password.matches(PASSWORD_REG)) {
            throw new IllegalArgumentException("密码由6-16位字符组成，不能包含空格");
        }
    }

    /**
     * 验证手机号码
     *
     * @param mobileNumber
     */
    public void validataMobileNumber(String mobileNumber) {
        if (StringUtils.isEmpty(mobileNumber)) {
            throw new IllegalArgumentException("手机号码不能为空");
        }
    }

    /**
     * 验证邮箱
     *
     * @param email
     */
    public void validataEmail(String email) {
        // For example, a.b@x-y.com matches. The local part is alphanumeric runs optionally joined
        // by -, | or ., and the address must end in a dot followed by at least two letters.
        String EMAIL_REG = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        if (StringUtils.isEmpty(email)) {
            throw new IllegalArgumentException("邮箱不能为空");
        } else if (!email.matches(EMAIL_REG)) {
            throw new IllegalArgumentException("邮箱格式错误");
        }
    }
}
