/*
 * Maps an embedded file to a single XML element: the MIME code and file name are attributes, and
 * the Base64 content is the element's text. The class never decodes the content, so it is handed
 * on exactly as it was read.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

/**
 * Task   : Belgeye gömülü dosya; içerik Base64 metin, tür ve ad öznitelik olarak
 */
public class EmbeddedFile {
    @Attribute(name = "mimeKodu", required = false)     // application/pdf vb
    private String mimeCode;
    @Attribute(name = "dosyaAdi", required = false)
    private String fileName;
    @Text
    private String content;                             // Base64 içerik

    public String getMimeCode() {
        return mimeCode;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContent() {
        return content;
    }

    public void setMimeCode(String mimeCode) {
        this.mimeCode = mimeCode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
