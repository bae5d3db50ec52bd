/*
 * Implements the app's SQLite database on top of the Room library, covering seven tables:
 * enterprise, workResource, loginRsp, uploadFileTable, external, externalGroup and
 * uniMiniAppTable. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops,
 * validates and opens that schema at version 2. createInvalidationTracker registers the same
 * tables for change notification, and clearAllTables empties them in one transaction. Each DAO
 * accessor lazily builds a single DAO bound to this database and caches it in a volatile field.
 * The table list is repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means changing all
 * five together with the identity hash.
 */
package com.pelnono.work.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.componet_transfer.db.dao.UploadFileDao;
import com.pelnono.componet_transfer.db.dao.UploadFileDao_Impl;
import com.pelnono.work.db.dao.EnterpriseDao;
import com.pelnono.work.db.dao.EnterpriseDao_Impl;
import com.pelnono.work.db.dao.LoginRspDao;
import com.pelnono.work.db.dao.LoginRspDao_Impl;
import com.pelnono.work.db.dao.UniMiniAppDAO;
import com.pelnono.work.db.dao.UniMiniAppDAO_Impl;
import com.pelnono.work.zenrezo.db.dao.ResourceDao;
import com.pelnono.work.zenrezo.db.dao.ResourceDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.external.EnterpriseCustomerDaoImpl;
import app.external.ExternalCustomerDao;
import app.external.ExternalGroupDao;
import app.external.ExternalGroupDaoImpl;

/**
 * Holds one lazily created DAO per interface. The seven volatile fields below start null and are
 * filled on the first call to the matching accessor, then reused for the life of this database
 * object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EnterpriseDb_Impl extends EnterpriseDb {
  // Cached EnterpriseDao_Impl. It is volatile so that a thread reading it without the lock in
  // enterpriseDao sees a fully constructed object or null, never a half-built one.
  private volatile EnterpriseDao _enterpriseDao;

  // Cached DAO for externalDao. The object stored here is an EnterpriseCustomerDaoImpl, not a
  // class named after the interface.
  private volatile ExternalCustomerDao _externalDao;

  // Cached ExternalGroupDaoImpl, filled by externalGroupDao under the same lock as the others.
  private volatile ExternalGroupDao _externalGroupDao;

  // Cached LoginRspDao_Impl for the loginRsp table accessor.
  private volatile LoginRspDao _loginRspDao;

  // Cached ResourceDao_Impl for the workResource table accessor.
  private volatile ResourceDao _resourceDao;

  // Cached UniMiniAppDAO_Impl, returned by uniMiniAppDao.
  private volatile UniMiniAppDAO _uniMiniAppDAO;

  // Cached UploadFileDao_Impl, returned by uploadFileDao.
  private volatile UploadFileDao _uploadFileDao;

  // Builds the SQLite open helper. It wraps a schema delegate in a RoomOpenHelper callback, then
  // asks the factory from the configuration to create the helper that Room opens the database
  // through.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 2 passed to Delegate is the schema version; a stored version that differs makes
    // RoomOpenHelper run migrations from the configuration. The two trailing strings are the
    // identity hash and the legacy hash, and the first must equal the value inserted into
    // room_master_table in createAllTables, or opening fails with an identity mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      // Runs on a brand-new database file. Every column's type, NOT NULL flag and primary key here
      // must agree exactly with the TableInfo built in onValidateSchema, otherwise validation
      // reports the table as mismatched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // enterprise is keyed by integer id. face and managePermissions are its only nullable
        // columns; the other TEXT columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `enterprise` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `enabledType` INTEGER NOT NULL, `enterprise` TEXT NOT NULL, `version` INTEGER NOT NULL, `departments` TEXT NOT NULL, `personnels` TEXT NOT NULL, `face` TEXT, `managePermissions` TEXT, `personnelHideConfigs` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // workResource is keyed by the text column rid and has 36 columns. The column spelled
        // verson must keep that exact spelling here and in onValidateSchema. Its auditResult is
        // nullable, unlike the column of the same name in uploadFileTable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workResource` (`rid` TEXT NOT NULL, `ownerId` INTEGER NOT NULL, `creator` INTEGER NOT NULL, `scopeId` TEXT, `spaceId` TEXT, `parentRid` TEXT, `name` TEXT, `specialFolderRelateId` TEXT, `isHost` INTEGER NOT NULL, `type` INTEGER NOT NULL, `action` INTEGER NOT NULL, `mime` TEXT, `mimeType` INTEGER NOT NULL, `auditResult` TEXT, `source` INTEGER NOT NULL, `icon` TEXT, `isDir` INTEGER NOT NULL, `size` INTEGER NOT NULL, `content` TEXT, `location` TEXT, `md5` TEXT, `hashId` TEXT, `path` TEXT, `isKillCreator` INTEGER NOT NULL, `canDownload` INTEGER NOT NULL, `canShared` INTEGER NOT NULL, `canRead` INTEGER NOT NULL, `canEdit` INTEGER NOT NULL, `verson` TEXT, `permissionLevel` INTEGER NOT NULL, `remark` TEXT, `isTop` INTEGER NOT NULL, `setTopTime` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `updateDate` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`rid`))");
        // loginRsp is keyed by userId even though that column sits ninth. account, evertoken,
        // hgNumber and key are NOT NULL text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `loginRsp` (`account` TEXT NOT NULL, `userCertified` INTEGER NOT NULL, `evertoken` TEXT NOT NULL, `message` TEXT, `hgNumber` TEXT NOT NULL, `status` INTEGER NOT NULL, `noSpeakingEndTime` INTEGER NOT NULL, `noCreateGroupEndTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `key` TEXT NOT NULL, `avatar` TEXT, `nickname` TEXT, PRIMARY KEY(`userId`))");
        // uploadFileTable is keyed by integer uploadId; here auditResult is TEXT NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `uploadFileTable` (`uploadId` INTEGER NOT NULL, `hashId` TEXT, `ownerId` INTEGER NOT NULL, `spaceId` TEXT, `filePath` TEXT, `fileName` TEXT, `fileMime` TEXT, `mimeType` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `uploadSize` INTEGER NOT NULL, `folderId` TEXT, `uploadState` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `httpPath` TEXT, `md5` TEXT, `auditResult` TEXT NOT NULL, `uploadPath` TEXT, `platform` TEXT, `uploadType` INTEGER NOT NULL, `assignmentRid` TEXT, PRIMARY KEY(`uploadId`))");
        // external uses a text id, declared last, as its primary key. imGroupId is the only
        // nullable INTEGER column in the whole schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `external` (`enterpriseId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createUserId` INTEGER NOT NULL, `customerUserId` INTEGER NOT NULL, `customerEnterpriseId` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `groupId` INTEGER NOT NULL, `imGroupId` INTEGER, `mobile` TEXT, `addType` INTEGER NOT NULL, `enterpriseName` TEXT, `position` TEXT, `email` TEXT, `customerStatus` INTEGER NOT NULL, `addressInfo` TEXT, `customerManages` TEXT, `customerTagMaps` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // externalGroup is keyed by integer id; parentGroupId is NOT NULL, so a row has no null
        // parent value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `externalGroup` (`id` INTEGER NOT NULL, `name` TEXT, `enterpriseId` INTEGER NOT NULL, `parentGroupId` INTEGER NOT NULL, `path` TEXT, PRIMARY KEY(`id`))");
        // uniMiniAppTable maps a text appId to version and filePath, all three NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `uniMiniAppTable` (`appId` TEXT NOT NULL, `version` TEXT NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`appId`))");
        // Room's bookkeeping table, which stores the schema identity so RoomOpenHelper can compare
        // it on each open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. INSERT OR REPLACE overwrites the row if it already
        // exists, so re-running table creation after a destructive drop leaves exactly one current
        // hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c08929d59b05ad76d49972a0c2d986d4')");
      }

      // Used when Room falls back to a destructive migration. It drops the seven data tables but
      // not room_master_table, whose row createAllTables later replaces.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `enterprise`");
        _db.execSQL("DROP TABLE IF EXISTS `workResource`");
        _db.execSQL("DROP TABLE IF EXISTS `loginRsp`");
        _db.execSQL("DROP TABLE IF EXISTS `uploadFileTable`");
        _db.execSQL("DROP TABLE IF EXISTS `external`");
        _db.execSQL("DROP TABLE IF EXISTS `externalGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `uniMiniAppTable`");
        // mCallbacks is null when no RoomDatabase.Callback was registered, so the loop is skipped.
        // Otherwise each callback is told the data was destroyed, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Tables already exist by the time this runs (createAllTables comes first), so it only
      // forwards the creation event to each registered callback.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after the schema has been created or migrated.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be assigned before internalInitInvalidationTracker, which sets up change
        // tracking on this connection. Callbacks run after both steps, so they see a fully ready
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops any FTS sync triggers Room installed, before migration SQL runs, so that migration
      // statements do not fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the live schema with the expected one, table by table in a fixed order:
      // enterprise, workResource, loginRsp, uploadFileTable, external, externalGroup,
      // uniMiniAppTable. It returns a failure on the first table that differs, so the message
      // names only that table. It reports success only when all seven match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // The Column arguments are the name, the SQLite type, NOT NULL, the position in the
        // primary key (1 means the first key column, 0 means not part of the key), the default
        // value (null means none) and the origin marker. The map's initial capacity equals the
        // column count, 10 here.
        final HashMap<String, TableInfo.Column> _columnsEnterprise = new HashMap<String, TableInfo.Column>(10);
        // id is INTEGER, NOT NULL, with key position 1, which matches PRIMARY KEY(`id`) in
        // createAllTables.
        _columnsEnterprise.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterprise.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterprise.put("enabledType", new TableInfo.Column("enabledType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterprise.put("enterprise", new TableInfo.Column("enterprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterprise.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterprise.put("departments", new TableInfo.Column("departments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterprise.put("personnels", new TableInfo.Column("personnels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false for NOT NULL matches the nullable face column; flipping either side alone breaks
        // validation.
        _columnsEnterprise.put("face", new TableInfo.Column("face", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterprise.put("managePermissions", new TableInfo.Column("managePermissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterprise.put("personnelHideConfigs", new TableInfo.Column("personnelHideConfigs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the tables declare no foreign keys or indices. An index
        // added to the table without adding it here would make the equality check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnterprise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnterprise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnterprise = new TableInfo("enterprise", _columnsEnterprise, _foreignKeysEnterprise, _indicesEnterprise);
        // Reads the actual columns, keys and indices of the table as it exists in the open
        // database file.
        final TableInfo _existingEnterprise = TableInfo.read(_db, "enterprise");
        if (!_infoEnterprise.equals(_existingEnterprise)) {
          // The message names the table, then the entity class in parentheses, then prints the
          // expected and found descriptions so the differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "enterprise(com.pelnono.work.db.table.EnterpriseTable).\n"
                  + " Expected:\n" + _infoEnterprise + "\n"
                  + " Found:\n" + _existingEnterprise);
        }
        // workResource expects 36 columns, with rid as its single TEXT primary key column.
        final HashMap<String, TableInfo.Column> _columnsWorkResource = new HashMap<String, TableInfo.Column>(36);
        _columnsWorkResource.put("rid", new TableInfo.Column("rid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("creator", new TableInfo.Column("creator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("scopeId", new TableInfo.Column("scopeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("spaceId", new TableInfo.Column("spaceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("parentRid", new TableInfo.Column("parentRid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("specialFolderRelateId", new TableInfo.Column("specialFolderRelateId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("isHost", new TableInfo.Column("isHost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("mime", new TableInfo.Column("mime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("mimeType", new TableInfo.Column("mimeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("auditResult", new TableInfo.Column("auditResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("isDir", new TableInfo.Column("isDir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("hashId", new TableInfo.Column("hashId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("isKillCreator", new TableInfo.Column("isKillCreator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("canDownload", new TableInfo.Column("canDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("canShared", new TableInfo.Column("canShared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("canRead", new TableInfo.Column("canRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("canEdit", new TableInfo.Column("canEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The name must match the verson spelling used in CREATE TABLE; any difference makes this
        // table fail validation.
        _columnsWorkResource.put("verson", new TableInfo.Column("verson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("permissionLevel", new TableInfo.Column("permissionLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("setTopTime", new TableInfo.Column("setTopTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkResource.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkResource = new TableInfo("workResource", _columnsWorkResource, _foreignKeysWorkResource, _indicesWorkResource);
        final TableInfo _existingWorkResource = TableInfo.read(_db, "workResource");
        if (!_infoWorkResource.equals(_existingWorkResource)) {
          return new RoomOpenHelper.ValidationResult(false, "workResource(com.pelnono.work.zenrezo.db.table.ResourceTable).\n"
                  + " Expected:\n" + _infoWorkResource + "\n"
                  + " Found:\n" + _existingWorkResource);
        }
        // loginRsp expects 12 columns. userId gets key position 1 although it is the ninth column,
        // because the position counts order within the primary key, not order in the table.
        final HashMap<String, TableInfo.Column> _columnsLoginRsp = new HashMap<String, TableInfo.Column>(12);
        _columnsLoginRsp.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRsp.put("userCertified", new TableInfo.Column("userCertified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRsp.put("evertoken", new TableInfo.Column("evertoken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRsp.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRsp.put("hgNumber", new TableInfo.Column("hgNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRsp.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRsp.put("noSpeakingEndTime", new TableInfo.Column("noSpeakingEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRsp.put("noCreateGroupEndTime", new TableInfo.Column("noCreateGroupEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRsp.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRsp.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRsp.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRsp.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginRsp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginRsp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginRsp = new TableInfo("loginRsp", _columnsLoginRsp, _foreignKeysLoginRsp, _indicesLoginRsp);
        final TableInfo _existingLoginRsp = TableInfo.read(_db, "loginRsp");
        if (!_infoLoginRsp.equals(_existingLoginRsp)) {
          return new RoomOpenHelper.ValidationResult(false, "loginRsp(com.pelnono.work.model.entity.ToggleAccountEntity).\n"
                  + " Expected:\n" + _infoLoginRsp + "\n"
                  + " Found:\n" + _existingLoginRsp);
        }
        // uploadFileTable expects 21 columns, keyed by uploadId.
        final HashMap<String, TableInfo.Column> _columnsUploadFileTable = new HashMap<String, TableInfo.Column>(21);
        _columnsUploadFileTable.put("uploadId", new TableInfo.Column("uploadId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("hashId", new TableInfo.Column("hashId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("spaceId", new TableInfo.Column("spaceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("fileMime", new TableInfo.Column("fileMime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("mimeType", new TableInfo.Column("mimeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("uploadSize", new TableInfo.Column("uploadSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("folderId", new TableInfo.Column("folderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("uploadState", new TableInfo.Column("uploadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("httpPath", new TableInfo.Column("httpPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // true here matches auditResult being TEXT NOT NULL in this table, whereas workResource
        // declares the same name as nullable.
        _columnsUploadFileTable.put("auditResult", new TableInfo.Column("auditResult", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("uploadPath", new TableInfo.Column("uploadPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("uploadType", new TableInfo.Column("uploadType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileTable.put("assignmentRid", new TableInfo.Column("assignmentRid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadFileTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadFileTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadFileTable = new TableInfo("uploadFileTable", _columnsUploadFileTable, _foreignKeysUploadFileTable, _indicesUploadFileTable);
        final TableInfo _existingUploadFileTable = TableInfo.read(_db, "uploadFileTable");
        if (!_infoUploadFileTable.equals(_existingUploadFileTable)) {
          return new RoomOpenHelper.ValidationResult(false, "uploadFileTable(com.pelnono.componet_transfer.db.table.UploadFileTable).\n"
                  + " Expected:\n" + _infoUploadFileTable + "\n"
                  + " Found:\n" + _existingUploadFileTable);
        }
        // external expects 20 columns, with the TEXT id as its key.
        final HashMap<String, TableInfo.Column> _columnsExternal = new HashMap<String, TableInfo.Column>(20);
        _columnsExternal.put("enterpriseId", new TableInfo.Column("enterpriseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("createUserId", new TableInfo.Column("createUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("customerUserId", new TableInfo.Column("customerUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("customerEnterpriseId", new TableInfo.Column("customerEnterpriseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only INTEGER column checked as nullable, matching `imGroupId` INTEGER with no NOT
        // NULL.
        _columnsExternal.put("imGroupId", new TableInfo.Column("imGroupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("addType", new TableInfo.Column("addType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("enterpriseName", new TableInfo.Column("enterpriseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("customerStatus", new TableInfo.Column("customerStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("addressInfo", new TableInfo.Column("addressInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("customerManages", new TableInfo.Column("customerManages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternal.put("customerTagMaps", new TableInfo.Column("customerTagMaps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The primary key column is TEXT with position 1, even though it is listed last.
        _columnsExternal.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExternal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExternal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExternal = new TableInfo("external", _columnsExternal, _foreignKeysExternal, _indicesExternal);
        final TableInfo _existingExternal = TableInfo.read(_db, "external");
        if (!_infoExternal.equals(_existingExternal)) {
          return new RoomOpenHelper.ValidationResult(false, "external(com.pelnono.work.external.db.table.EnterpriseCustomerInfo).\n"
                  + " Expected:\n" + _infoExternal + "\n"
                  + " Found:\n" + _existingExternal);
        }
        // externalGroup expects 5 columns, keyed by integer id.
        final HashMap<String, TableInfo.Column> _columnsExternalGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsExternalGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalGroup.put("enterpriseId", new TableInfo.Column("enterpriseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalGroup.put("parentGroupId", new TableInfo.Column("parentGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalGroup.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExternalGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExternalGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExternalGroup = new TableInfo("externalGroup", _columnsExternalGroup, _foreignKeysExternalGroup, _indicesExternalGroup);
        final TableInfo _existingExternalGroup = TableInfo.read(_db, "externalGroup");
        if (!_infoExternalGroup.equals(_existingExternalGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "externalGroup(com.pelnono.work.external.db.table.EnterpriseCustomerGroup).\n"
                  + " Expected:\n" + _infoExternalGroup + "\n"
                  + " Found:\n" + _existingExternalGroup);
        }
        // uniMiniAppTable expects 3 columns, all NOT NULL TEXT, keyed by appId.
        final HashMap<String, TableInfo.Column> _columnsUniMiniAppTable = new HashMap<String, TableInfo.Column>(3);
        _columnsUniMiniAppTable.put("appId", new TableInfo.Column("appId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUniMiniAppTable.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUniMiniAppTable.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUniMiniAppTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUniMiniAppTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUniMiniAppTable = new TableInfo("uniMiniAppTable", _columnsUniMiniAppTable, _foreignKeysUniMiniAppTable, _indicesUniMiniAppTable);
        final TableInfo _existingUniMiniAppTable = TableInfo.read(_db, "uniMiniAppTable");
        if (!_infoUniMiniAppTable.equals(_existingUniMiniAppTable)) {
          return new RoomOpenHelper.ValidationResult(false, "uniMiniAppTable(com.pelnono.work.db.table.UniMiniApp).\n"
                  + " Expected:\n" + _infoUniMiniAppTable + "\n"
                  + " Found:\n" + _existingUniMiniAppTable);
        }
        // Reached only after all seven tables have passed, so the schema is accepted with no
        // message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after migrations finish; the delegate leaves this empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "c08929d59b05ad76d49972a0c2d986d4", "85241b505618a712fc5411f0ae80fb46");
    // The configuration carries the context and the database name from the Room configuration,
    // plus the callback built above, which drives creation, migration, validation and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the SQLite implementation. The returned helper is
    // what getOpenHelper later hands out.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes notify observers. Both maps are empty because no FTS shadow
  // tables or views exist. A table missing from the name list would never trigger observers of
  // queries on it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "enterprise","workResource","loginRsp","uploadFileTable","external","externalGroup","uniMiniAppTable");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries were allowed in
    // the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the RoomDatabase transaction methods makes all seven DELETEs commit together
      // or not at all.
      super.beginTransaction();
      // The deletion order does not matter, because no table declares foreign keys.
      _db.execSQL("DELETE FROM `enterprise`");
      _db.execSQL("DELETE FROM `workResource`");
      _db.execSQL("DELETE FROM `loginRsp`");
      _db.execSQL("DELETE FROM `uploadFileTable`");
      _db.execSQL("DELETE FROM `external`");
      _db.execSQL("DELETE FROM `externalGroup`");
      _db.execSQL("DELETE FROM `uniMiniAppTable`");
      // Only reached if every DELETE succeeded. If one throws, endTransaction rolls back and the
      // tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      // This runs in finally, so the transaction is closed whether or not a DELETE failed; the
      // checkpoint and VACUUM below still run in both cases.
      super.endTransaction();
      // A full write-ahead-log checkpoint moves pending changes into the main file. Only the side
      // effect is needed, so the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had its own transaction open
      // around clearAllTables, that transaction is still active here and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation needs; Room checks
  // these against the converters supplied when the database is built. ExternalGroupDao gets
  // ExternalGroupDaoImpl.emptyClassList instead of a getRequiredConverters call.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ExternalCustomerDao.class, EnterpriseCustomerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExternalGroupDao.class, ExternalGroupDaoImpl.emptyClassList());
    _typeConvertersMap.put(EnterpriseDao.class, EnterpriseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResourceDao.class, ResourceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LoginRspDao.class, LoginRspDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadFileDao.class, UploadFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UniMiniAppDAO.class, UniMiniAppDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Uses double-checked locking. The unlocked read returns the cached DAO quickly, and a miss
  // takes the lock on this database object and checks again, so two racing threads still end up
  // sharing one instance.
  @Override
  public EnterpriseDao enterpriseDao() {
    if (_enterpriseDao != null) {
      return _enterpriseDao;
    } else {
      synchronized(this) {
        // Second check under the lock. Another thread may have created the DAO between the
        // unlocked read and acquiring the lock, and this prevents a second instance.
        if(_enterpriseDao == null) {
          _enterpriseDao = new EnterpriseDao_Impl(this);
        }
        return _enterpriseDao;
      }
    }
  }

  // Same lazy pattern, but the object built is EnterpriseCustomerDaoImpl, which is returned as the
  // ExternalCustomerDao interface.
  @Override
  public ExternalCustomerDao externalDao() {
    if (_externalDao != null) {
      return _externalDao;
    } else {
      // Every accessor synchronizes on this same object, so creating one DAO briefly blocks
      // creation of any other.
      synchronized(this) {
        if(_externalDao == null) {
          _externalDao = new EnterpriseCustomerDaoImpl(this);
        }
        return _externalDao;
      }
    }
  }

  // Lazily creates and caches the externalGroup DAO with the same two-step check as the other
  // accessors.
  @Override
  public ExternalGroupDao externalGroupDao() {
    if (_externalGroupDao != null) {
      return _externalGroupDao;
    } else {
      synchronized(this) {
        if(_externalGroupDao == null) {
          _externalGroupDao = new ExternalGroupDaoImpl(this);
        }
        return _externalGroupDao;
      }
    }
  }

  // Lazily creates and caches the loginRsp DAO; later calls skip the lock because the volatile
  // field is already set.
  @Override
  public LoginRspDao loginRspDao() {
    if (_loginRspDao != null) {
      return _loginRspDao;
    } else {
      synchronized(this) {
        if(_loginRspDao == null) {
          _loginRspDao = new LoginRspDao_Impl(this);
        }
        return _loginRspDao;
      }
    }
  }

  // Lazily creates and caches the workResource DAO. The instance is tied to this database and is
  // never replaced once set.
  @Override
  public ResourceDao resourceDao() {
    if (_resourceDao != null) {
      return _resourceDao;
    } else {
      synchronized(this) {
        if(_resourceDao == null) {
          _resourceDao = new ResourceDao_Impl(this);
        }
        return _resourceDao;
      }
    }
  }

  // Lazily creates and caches the uniMiniAppTable DAO. The accessor name uniMiniAppDao differs in
  // case from the field and type names.
  @Override
  public UniMiniAppDAO uniMiniAppDao() {
    if (_uniMiniAppDAO != null) {
      return _uniMiniAppDAO;
    } else {
      synchronized(this) {
        if(_uniMiniAppDAO == null) {
          _uniMiniAppDAO = new UniMiniAppDAO_Impl(this);
        }
        return _uniMiniAppDAO;
      }
    }
  }

  // Lazily creates and caches the uploadFileTable DAO with the same locking as the accessors
  // above.
  @Override
  public UploadFileDao uploadFileDao() {
    if (_uploadFileDao != null) {
      return _uploadFileDao;
    } else {
      synchronized(this) {
        if(_uploadFileDao == null) {
          _uploadFileDao = new UploadFileDao_Impl(this);
        }
        return _uploadFileDao;
      }
    }
  }
}
