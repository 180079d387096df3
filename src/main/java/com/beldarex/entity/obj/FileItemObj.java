/*
 * Serializable attachment record; voiceSecond defaults to "0" and voiceDesc to "", while the other
 * four fields start null.
 */
package com.beldarex.entity.obj;

import java.io.Serializable;

/**
 * Description：行程附件对象
 */
public class FileItemObj implements Serializable {
    public String fileSerialNo;//附件流水号
    public String fileType;//文件类型
    public String fileUrl;//文件url
    public String compressFileUrl;//压缩文件url
    public String voiceSecond = "0";//语音消息秒数（用秒来计时）
    public String voiceDesc = "";//语音消息文字摘要说明（当语音消息时，该值必填）

}
