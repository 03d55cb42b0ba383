/*
 * Keeps a list of saved login accounts in a single encoded file, .openid_v2.
 * AppConfig.isCacheInSdcard() decides whether that file sits under a hidden .fentenix directory on
 * external storage or in app-private storage. The instance methods that read or change accounts
 * first call loadAccounts. It reads the file, reverses the encoding with a Base64-style decoder,
 * parses the JSON list into the shared accounts field and points the static current at the first
 * entry. Those methods then edit the list and call saveAccounts, which serializes each
 * AccountInfo, encodes it with CryptoUtils.encode and overwrites the file. A decode or parse
 * failure deletes the file and leaves an empty list, and only getInstance and clear are
 * synchronized.
 */
package com.fentenix.account.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fentenix.payment.model.UserInfo;
import com.fentenix.util.AppConfig;
import com.fentenix.utils.CryptoUtils;
import com.fentenix.util.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountCache {
    /**
     * JSON key under which saveAccounts writes the account array and loadAccounts looks for it.
     */
    private static String ACCOUNT_LIST_KEY = "key_account_list";
    /**
     * Static account returned by getCurrent and getField. loadAccounts sets it to the first loaded
     * entry only when the list is non-empty, and updateFromLogin also sets it. An empty load
     * leaves it as it was, and only clear() resets it to null.
     */
    private static AccountInfo current;
    private static AccountCache instance = null;
    /**
     * Raw list of AccountInfo shared by the instance methods. loadAccounts clears and refills this
     * same object and returns it, so a list a caller gets back is the field itself until some
     * method assigns a new list here.
     */
    ArrayList accounts = new ArrayList();

    private AccountCache() {
    }

    /**
     * Lazily creates the single instance, and synchronization keeps concurrent first calls from
     * building two. After clear() the next call builds a fresh one.
     */
    public static synchronized AccountCache getInstance() {
        if (instance == null) {
            instance = new AccountCache();
        }
        return instance;
    }

    /**
     * Picks one field of current by code: 0 username, 1 userDc, 2 loginToken, 3 timeMillions. A
     * null current or any other code returns the empty string.
     */
    public static String getField(int param) {
        String v0 = "";
        if (AccountCache.current != null) {
            switch (param) {
                case 0: {
                    v0 = AccountCache.current.getUsername();
                    break;
                }
                case 1: {
                    v0 = AccountCache.current.getUserDc();
                    break;
                }
                case 2: {
                    v0 = AccountCache.current.getLoginToken();
                    break;
                }
                case 3: {
                    v0 = AccountCache.current.getTimeMillions();
                    break;
                }
                default: {
                    break;
                }
            }
        }

        return v0;
    }

    /**
     * Acts only when external storage reports mounted, and otherwise does nothing. Errors are
     * logged, never thrown.
     */
    public static void deleteCacheFile(String filename) {
        try {
            if (Environment.getExternalStorageState().equals("mounted")) {
                File file = Environment.getExternalStorageDirectory();
                File file1 = new File(file.getAbsolutePath() + File.separator + ".fentenix"
                        + File.separator + filename);
                if ((file1.exists())) {
                    file1.delete();
                }
            }
        } catch (Exception e) {
            Logger.error(e.getLocalizedMessage());
        }
    }

    /**
     * Drops blank lines and concatenates the rest without newlines, so a payload split over lines
     * comes back as one string. Returns null when storage is not mounted, the file is absent or
     * reading fails.
     */
    private static String readCacheFile(String filename) {
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                File file = Environment.getExternalStorageDirectory();
                File cacheFile = new File(file.getAbsolutePath() + File.separator + ".fentenix"
                        + File.separator + filename);
                if (cacheFile.exists()) {
                    FileInputStream localInputStream = new FileInputStream(cacheFile);
                    try {
                        InputStreamReader localInputStreamReader = new InputStreamReader(localInputStream);
                        BufferedReader localBufferedReader = new BufferedReader(localInputStreamReader);
                        String str2 = "";
                        String str1;
                        // join all non-blank lines
                        while ((str1 = localBufferedReader.readLine()) != null) {
                            if (str1.trim().length() > 0) {
                                str2 = str2 + str1;
                            }
                        }
                        return str2;
                    } finally {
                        localInputStream.close();
                    }
                }
            } catch (Exception e) {
                Logger.error(e.getLocalizedMessage());
            }
        }
        return null;
    }

    /**
     * Serializes every entry with toJson into one object under ACCOUNT_LIST_KEY, encodes that text
     * and replaces the whole file. Any failure is only logged, so callers cannot tell whether the
     * write happened.
     */
    private void saveAccounts(Context context) {
        try {
            boolean isCacheInSdcard = AppConfig.isCacheInSdcard();
            JSONObject json = new JSONObject();
            if (this.accounts != null) {
                JSONArray jsonAccounts = new JSONArray();
                for (Iterator iterator = this.accounts.iterator(); iterator.hasNext(); ) {
                    AccountInfo accountInfo = (AccountInfo) iterator.next();
                    jsonAccounts.put(accountInfo.toJson());
                }

                json.put(ACCOUNT_LIST_KEY, jsonAccounts);
                // The stored text must be something loadAccounts' decoder can turn back into this
                // JSON, otherwise the next load deletes the file.
                String encodeString = CryptoUtils.encode(json.toString());
                // Both this method and loadAccounts read the storage flag at call time, so
                // changing the setting between a save and a load makes the load read the other
                // file.
                if (isCacheInSdcard){
                    // When external storage is not mounted, nothing is written and nothing is
                    // logged, so these changes vanish at the next loadAccounts.
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        FileOutputStream fileOutputStream = null;
                        try {
                            File sdcard = Environment.getExternalStorageDirectory();
                            File cacheDir = new File(sdcard.getAbsolutePath() + File.separator + ".fentenix");
                            File cacheFile = new File(sdcard.getAbsolutePath() + File.separator + ".fentenix" + File.separator +".openid_v2");
                            // mkdir creates only the .fentenix level beneath the storage root.
                            if (!cacheDir.exists()) {
                                cacheDir.mkdir();
                                cacheFile.createNewFile();
                            }else if(!cacheFile.exists()){
                                cacheFile.createNewFile();
                            }
                            // Opening without append truncates, so the file always holds exactly
                            // the current list.
                            fileOutputStream = new FileOutputStream(cacheFile);
                            // getBytes uses the platform default charset, the same one the readers
                            // in this class use when decoding the file back.
                            fileOutputStream.write(encodeString.getBytes());
                            fileOutputStream.close();
                        } catch (Exception e) {
                            Logger.error(e.getLocalizedMessage());
                        } finally {
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (Exception e) {
                                    Logger.error(e.getLocalizedMessage());
                                }
                            }
                        }
                    }
                } else {
                    try {
                        // MODE_PRIVATE replaces any existing file in the app's files directory,
                        // the same place readInternalFile opens.
                        FileOutputStream outStream = context.openFileOutput(".openid_v2",
                                Context.MODE_PRIVATE);
                        try {
                            outStream.write(encodeString.getBytes());
                        } finally {
                            outStream.close();
                        }
                    } catch (Exception e) {
                        Logger.error(e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e.getLocalizedMessage());
        }
    }

    /**
     * Deletes the named file from the app-private directory that openFileOutput writes to. Errors
     * are only logged.
     */
    public static void deleteDir(Context context, String filename) {
        try {
            File file = context.getFileStreamPath(filename);
            if (file != null && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Logger.error(e.getLocalizedMessage());
        }

    }

    /**
     * Reads an entire app-private file into a string. openFileInput throws for a missing file,
     * which is caught here and turned into null.
     */
    private static String readInternalFile(Context context, String filename) {
        try {
            FileInputStream inStream = context.openFileInput(filename);
            if (inStream != null) {
                try {
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    // available() may report 0, so 1024 keeps the buffer non-empty and the read
                    // loop able to make progress.
                    byte[] buffer = new byte[(inStream.available() == 0) ? 1024
                            : inStream.available()];
                    int length = -1;
                    while ((length = inStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, length);
                    }
                    outStream.close();
                    // Bytes become text in the platform default charset.
                    return outStream.toString();
                } finally {
                    inStream.close();
                }
            }
        } catch (Exception e) {
            Logger.error(e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Reloads the list, removes by zero-based index and saves. Any exception returns null and
     * skips the save. For example, with two accounts an index of 2 returns null and the file stays
     * as it was.
     */
    public AccountInfo removeAccount(Context context, int index) {
        AccountInfo accountInfo = null;
        try {
            this.accounts = this.loadAccounts(context);
            accountInfo = (AccountInfo) this.accounts.remove(index);
            this.saveAccounts(context);
        } catch (Exception e) {
            // an invalid index leaves the cache unchanged
        }
        return accountInfo;
    }

    /**
     * Rebuilds the field from storage on every call. The flow is read file, decode the 4-character
     * blocks, parse the JSON array, then fill AccountInfo objects. Any failure deletes the file
     * and returns the emptied list.
     */
    public ArrayList loadAccounts(Context context) {
        String rawAccounts = "";
        boolean isCacheInSdcard = AppConfig.isCacheInSdcard();
        if (isCacheInSdcard) {
            rawAccounts = readCacheFile(".openid_v2");
        } else {
            rawAccounts = readInternalFile(context, ".openid_v2");
        }

        String json = null;
        // Clearing first means every early return below yields an empty list instead of entries
        // from an earlier load.
        this.accounts.clear();
        try {
            // hand-written Base64 decoding of the cache content
            if (rawAccounts.length() % 4 != 0) {
                throw new RuntimeException("valid   Base64   codes   have   a   multiple   of   4   characters ");
            }

            // Each block of 4 characters yields 3 bytes. For example, 8 characters give 2 blocks
            // and 6 bytes before the padding trim.
            int codeBlocks = rawAccounts.length() / 4;
            boolean paddingOne = rawAccounts.endsWith("= ");
            boolean paddingTwo = rawAccounts.endsWith("== ");
            byte[] decodeBytes = new byte[3 * codeBlocks];
            for (int i = 0; i < codeBlocks; i++) {
                byte[] block4 = new byte[4];
                for (int ii = 0; ii < block4.length; ii++) {
                    // A character outside the alphabet makes indexOf return -1, which is clamped
                    // to 0, so it decodes as zero bits rather than failing.
                    block4[ii] = (byte) Math.max(
                            0,
                            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/ "
                                    .indexOf(rawAccounts.charAt(i * 4 + ii)));
                }
                // Packs four 6-bit indexes into three bytes. For example, indexes 19, 22, 5 and 46
                // give (76|1)=77, (96|1)=97 and (64|46)=110.
                decodeBytes[(i * 3)] = (byte) (block4[0] << 2 | block4[1] >>> 4);
                decodeBytes[(i * 3 + 1)] = (byte) ((block4[1] & 0xF) << 4 | block4[2] >>> 2);
                decodeBytes[(i * 3 + 2)] = (byte) ((block4[2] & 0x3) << 6 | block4[3]);
            }
            int padding = 0;
            // The two-character check comes first because any string that matches it also matches
            // the one-character check.
            if (paddingTwo) {
                padding = 2;
            } else if (paddingOne) {
                padding = 1;
            }

            // Trims the padding count from the end of the decoded bytes and decodes them in the
            // platform default charset.
            json = new String(decodeBytes, 0, decodeBytes.length - padding);
        } catch (Exception e) {
            // Deleting the unreadable file stops every later call from failing on it again.
            if (isCacheInSdcard) {
                deleteCacheFile(".openid_v2");
            } else {
                deleteDir(context, ".openid_v2");
            }
            Logger.error("Base64.decode(encodeString); e = " + e.getLocalizedMessage());
        }
        Logger.debug("json loaded " + !TextUtils.isEmpty(json));

        // With nothing decoded, the empty list is returned and current keeps its previous value.
        if (TextUtils.isEmpty(json))
            return this.accounts;

        try {
            JSONObject accountsJson = new JSONObject(json);
            // A missing key or a JSON null counts as no accounts, and the file is kept.
            if (accountsJson.isNull(ACCOUNT_LIST_KEY)) {
                Logger.debug("账号为空");
                return this.accounts;
            }
            JSONArray jsonArray = accountsJson.getJSONArray(ACCOUNT_LIST_KEY);
            if (jsonArray != null && jsonArray.length() != 0) {
                Logger.debug("账号数量 " + jsonArray.length());
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jsonData = jsonArray.getJSONObject(i);
                    if (jsonData != null) {
                        AccountInfo localAccountInfo = new AccountInfo();
                        localAccountInfo.fromJson(jsonData);
                        // A single flagged entry discards the whole list, including entries added
                        // before it, and deletes the file.
                        if (localAccountInfo.invalid == true) {
                            Logger.debug("异常导致发生变化则清空");
                            this.accounts.clear();
                            if (AppConfig.isCacheInSdcard()) {
                                deleteCacheFile(".openid_v2");
                            } else {
                                deleteDir(context, ".openid_v2");
                            }
                            return accounts;
                        } else {
                            this.accounts.add(localAccountInfo);
                        }
                    }
                }
            } else {
                Logger.debug("账号为空");
                return this.accounts;
            }
        } catch (Exception e) {
            // Any JSON error, such as a non-object element or a wrong value type thrown from
            // fromJson, deletes the file and empties the list.
            Logger.error("json account cache error" + e.toString());
            if (isCacheInSdcard) {
                deleteCacheFile(".openid_v2");
            } else {
                deleteDir(context, ".openid_v2");
            }
            this.accounts.clear();
            return this.accounts;
        }

        // current moves only after a fully successful parse with at least one entry.
        if ((!this.accounts.isEmpty())) {
            current = (AccountInfo) this.accounts.get(0);
        }
        return this.accounts;
    }

    /**
     * Records a login into the first entry. An existing first entry is rewritten in place even
     * when the login name differs, so the list never grows here. An empty list is replaced by a
     * single new entry, and the result is always saved.
     */
    public void updateFromLogin(Context context, UserInfo userInfo) {
        this.accounts = this.loadAccounts(context);
        AccountInfo firstAccount;
        if (this.accounts.size() > 0 && this.accounts.get(0) != null) {
            AccountInfo accountInfo = (AccountInfo) this.accounts.get(0);
            // A non-empty voucher replaces the stored one. Otherwise setUserDc("") is called only
            // when the stored username differs from the login name.
            if (!TextUtils.isEmpty(userInfo.voucher)) {
                accountInfo.setUserDc(userInfo.voucher);
            } else {
                if (!(accountInfo.getUsername().equals(userInfo.loginName))) {
                    accountInfo.setUserDc("");
                }
            }
            accountInfo.setUsername(userInfo.loginName);
            // Stores the current epoch milliseconds as a decimal string, which
            // AccountTimeComparator parses back with Long.parseLong.
            accountInfo.setTimeMillions(new Date().getTime() + "");
            accountInfo.setLoginToken(userInfo.token);
            accountInfo.setTExpire(userInfo.tokenExpire);
            accountInfo.setUserId(userInfo.userId);
            accountInfo.setVoExpire(userInfo.voucherExpire);
            current = accountInfo;
        } else {
            // The setters ignore empty values, so fields that userInfo leaves empty keep the ""
            // default.
            firstAccount = new AccountInfo();
            firstAccount.setUsername(userInfo.loginName);
            firstAccount.setTimeMillions(new Date().getTime() + "");
            firstAccount.setLoginToken(userInfo.token);
            firstAccount.setTExpire(userInfo.tokenExpire);
            firstAccount.setUserId(userInfo.userId);
            firstAccount.setVoExpire(userInfo.voucherExpire);
            firstAccount.setUserDc(userInfo.voucher);
            this.accounts.clear();
            this.accounts.add(firstAccount);
            current = (AccountInfo) this.accounts.get(0);
        }
        this.saveAccounts(context);
    }

    /**
     * Stamps the current time on the first entry whose username matches, saves once and stops.
     * When nothing matches, nothing is written.
     */
    public void updateAccountTime(Context context, String username) {
        this.accounts = this.loadAccounts(context);
        Iterator accountIter = this.accounts.iterator();
        while (accountIter.hasNext()) {
            AccountInfo localAccountInfo = (AccountInfo) accountIter.next();
            if (localAccountInfo.getUsername().equals(username)) {
                Logger.debug("updateAccounTime");
                localAccountInfo.setTimeMillions(new Date().getTime() + "");
                this.saveAccounts(context);
                break;
            }
        }
    }

    /**
     * Returns the userDc of the first entry with a non-empty matching username, or null when the
     * list is empty or no entry matches. A matched entry without a stored value gives "", not
     * null.
     */
    public String getUserDcByUsername(Context context, String accountName) {
        this.accounts = this.loadAccounts(context);
        if ((this.accounts != null) && (!this.accounts.isEmpty())) {
            Iterator accountIter = this.accounts.iterator();
            while (accountIter.hasNext()) {
                AccountInfo account = (AccountInfo) accountIter.next();
                if ((!TextUtils.isEmpty(account.getUsername()))
                        && (account.getUsername().equals(accountName))) {
                    return account.getUserDc();
                }
            }
        }
        return null;
    }

    /**
     * Resets the in-memory state only and leaves the file alone. The instance built by the next
     * getInstance reloads from the file.
     */
    public synchronized void clear() {
        this.accounts.clear();
        instance = null;
        current = null;
    }

    /**
     * Relies on loadAccounts refilling the field itself, so its return value is not needed. Passes
     * null to setUserDc on every entry, then saves if the list is non-empty.
     */
    public void clearAllUserDc(Context context) {
        loadAccounts(context);
        Iterator it;
        if (accounts != null && accounts.size() > 0) {
            it = accounts.iterator();
            while (it.hasNext()) {
                AccountInfo ai = (AccountInfo) it.next();
                ai.setUserDc(null);
            }
            saveAccounts(context);
        }

    }

    public AccountInfo getCurrent() {
        return current;
    }

    /**
     * Passes null to setUserDc on the first entry whose non-empty userDc equals voucher. Saves
     * only when such an entry was found, and returns early on an empty list.
     */
    public void clearUserDcByUserDc(Context context, String voucher) {
        boolean hasCleared = false;
        ArrayList<AccountInfo> accounts = new ArrayList<AccountInfo>();
        accounts = loadAccounts(context);
        if ((accounts != null) && !accounts.isEmpty()) {
            Iterator it = accounts.iterator();
            while (it.hasNext()) {
                AccountInfo accountInfo = (AccountInfo) it.next();
                if ((!TextUtils.isEmpty(accountInfo.getUserDc())) && (accountInfo.getUserDc().equals(voucher))) {
                    accountInfo.setUserDc(null);
                    hasCleared = true;
                    break;
                }
            }

        } else {
            return;
        }
        // The local list is the object loadAccounts returned, which is already the field.
        this.accounts = accounts;
        if (hasCleared)
            saveAccounts(context);
    }

    /**
     * An empty username matches nothing, so no save follows. Only the first matching entry is
     * handled.
     */
    public void clearUserDcByUsername(Context context, String username) {
        boolean hasCleared = false;
        ArrayList<AccountInfo> accounts = new ArrayList<AccountInfo>();
        accounts = loadAccounts(context);
        if ((accounts == null) || (accounts.isEmpty())) {
            return;
        }
        Iterator it = accounts.iterator();
        while (it.hasNext()) {
            AccountInfo accountInfo = (AccountInfo) it.next();
            if (!TextUtils.isEmpty(username) && (accountInfo.getUsername().equals(username))) {
                accountInfo.setUserDc(null);
                hasCleared = true;
                break;
            }
        }

        this.accounts = accounts;
        if (hasCleared)
            saveAccounts(context);
    }

    /**
     * Keeps every entry whose username differs, so all duplicates of the name go. A null or empty
     * username keeps them all. The file is rewritten even when nothing was removed.
     */
    public void removeAccountByUsername(Context context, String username) {
        ArrayList<AccountInfo> accounts = new ArrayList<AccountInfo>();
        accounts = loadAccounts(context);
        if ((accounts == null) || (accounts.isEmpty())) {
            return;
        }
        ArrayList<AccountInfo> removedAccount = new ArrayList<AccountInfo>(accounts.size());
        for (AccountInfo accountInfo : accounts) {
            if (!TextUtils.isEmpty(username) && (accountInfo.getUsername().equals(username))) {
                continue;
            }
            removedAccount.add(accountInfo);
        }

        // The field now refers to the filtered copy. The loaded list is cleared below, so any list
        // an earlier loadAccounts returned becomes empty.
        this.accounts = removedAccount;
        saveAccounts(context);

        if ((accounts != null) && (!accounts.isEmpty())) {
            accounts.clear();
        }
    }

    /**
     * Orders AccountInfo by timeMillions, newest first, treating a null or unparsable time as 0.
     * For example, with times 1000 and 2000, comparing 1000 to 2000 returns 1, so the 2000 entry
     * sorts ahead. A 0 time sorts after any positive one.
     */
    static class AccountTimeComparator implements Serializable, Comparator {
        public int compareAccounts(AccountInfo accountInfo1,
                                   AccountInfo accountInfo2) {
            long accountTime1 = 0L;
            long accountTime2 = 0L;
            try {
                accountTime1 = Long.parseLong(accountInfo1.getTimeMillions());
            } catch (Exception e1) {
            }
            try {
                accountTime2 = Long.parseLong(accountInfo2.getTimeMillions());
            } catch (Exception e2) {
            }
            // newest first
            return (accountTime1 < accountTime2) ? 1
                    : (accountTime1 == accountTime2) ? 0 : -1;
        }

        /**
         * Both arguments are cast to AccountInfo, so other types throw ClassCastException.
         */
        @Override
        public int compare(Object arg0, Object arg1) {
            return compareAccounts((AccountInfo) arg0, (AccountInfo) arg1);
        }
    }
}
