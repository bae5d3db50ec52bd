// Stand-in for the hugou engine SDK's audio auditor (the native yhsdk library is not to be had):
// it judges nothing, so every wave file comes back as not audited.
package com.pelnono.hugou.ndk.audit;

import com.pelnono.hugou.ndk.AuditModule;

public class AudioAuditor {
    public AudioAuditor(String label) {
    }

    public int auditWaveFile(String wavePath, String label) {
        return AuditModule.CONTENT_NO_AUDIT;
    }

    public void release() {
    }
}
