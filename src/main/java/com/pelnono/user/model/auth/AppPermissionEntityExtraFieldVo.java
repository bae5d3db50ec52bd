package com.pelnono.user.model.auth;

import com.pelnono.imdb.db.table.User;

/**
 * A member's permission as the permission manage list shows it: the permission plus the member's
 * loaded user (avatar, nickname, position).
 */
public class AppPermissionEntityExtraFieldVo extends AppPermissionEntity {
    public User user;
}
