/*
 * Checks that a token is 24 Base64 characters that decode to exactly 18 bytes, then reads a
 * timestamp from its first four bytes into a ParsedToken.
 */
package app.token.parse;

import android.util.Base64;

import app.util.ByteConverter;

public class TokenParser {
    public static ParsedToken parseToken(String token) {
        //存储解析结果
        ParsedToken parsedToken = new ParsedToken();
        //先判断long校验
        if (null == token || token.length() != 24) {
            parsedToken.setValid(false);
            return parsedToken;
        }
        //base64解码
        byte[] bytes;
        try {
            bytes = Base64.decode(token, Base64.NO_WRAP);
        } catch (Exception e) {
            parsedToken.setValid(false);
            return parsedToken;
        }

        //校验长度
        if (bytes.length != 18) {
            // Valid is still false from ParsedToken's default. A 24-character string decodes to 18
            // bytes only without padding, because one or two '=' characters give 17 or 16 bytes.
            return parsedToken;
        }
        //取出时间戳对应的4个字节数组
        byte[] times = new byte[4];
        System.arraycopy(bytes, 0, times, 0, 4);
        //取出level字节
        byte levelByte = bytes[8];
        //把解码的数据放入ParsedToken
        try {
            parsedToken.setValid(true);
            long time = ByteConverter.toLong(times);
            parsedToken.setTimestamp(time);
            parsedToken.setLevel(levelByte);
        } catch (Exception t) {
        }
        return parsedToken;
    }
}
