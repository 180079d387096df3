package com.beldarex.mixapp.network.res;

/**
 * Answer of a login (password, SMS code or chosen company): the session token, whether the
 * password must be set anew (isResetPwd 0) and the employee signed in.
 */
public class LoginRes {
    private String token;
    private int isResetPwd;
    private TokenEmployeeResponseDTOBean tokenEmployeeResponseDTO;

    public String getToken() {
        return token;
    }

    public int getIsResetPwd() {
        return isResetPwd;
    }

    public TokenEmployeeResponseDTOBean getTokenEmployeeResponseDTO() {
        return tokenEmployeeResponseDTO;
    }

    public static class TokenEmployeeResponseDTOBean {
        private int userType;
        private int tmcId;
        private String employeeId;

        public int getUserType() {
            return userType;
        }

        public int getTmcId() {
            return tmcId;
        }

        public String getEmployeeId() {
            return employeeId;
        }
    }
}
