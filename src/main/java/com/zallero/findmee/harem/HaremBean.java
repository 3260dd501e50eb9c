package com.zallero.findmee.harem;

import com.zallero.findmee.home.params.OtherUserInfoReqParam;

/**
 * A member of the signed-in user's harem, with the title conferred on them.
 */
public class HaremBean extends OtherUserInfoReqParam {
    public String title;
}
