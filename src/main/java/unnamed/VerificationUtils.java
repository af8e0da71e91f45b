/*
 * Static checks for personal-info input. Names, phone numbers and email addresses show or clear a
 * message in an optional error view; ID numbers, unified social credit codes, plates and
 * 18-character check-digit strings only return a result. The view-backed checks share showError
 * and clearError, so each call leaves the view either hidden and empty or visible with the field's
 * message. The check-digit methods sum the first 17 characters times their weights and compare the
 * last character with the digit derived from that sum.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class VerificationUtils {
    
    /**
     * Fills the generic validation-error template with the field's label string, so one template
     * serves every field; a null view is ignored.
     */
    public static void showError(HwTextView error, int fieldResId) {
        if (error != null) {
            String str = error.getContext().getString(StringRes.personal_info_validate_error
                    , error.getContext().getString(fieldResId));
            error.setText(str);
            error.setVisibility(View.VISIBLE);
        }
    }
    
    private static void clearError(HwTextView error) {
        if (error != null) {
            error.setText("");
            // Uses GONE rather than INVISIBLE, so a cleared error takes no layout space.
            error.setVisibility(View.GONE);
        }
    }
    
    
    public static boolean validateName2(HwTextView error, String input) {
        Logger5.b("VerificationUtils", "validateName(HwTextView) start");
        // Null and empty input both fail here, before any regex runs.
        if (TextUtils.isEmpty(input)) {
            showError(error, StringRes.personal_info_name);
            return false;
        }
        
        // 2. 只能包含数字、字母、汉字
        if (!input.matches("[a-zA-Z0-9\\u4E00-\\u9FA5]+")) {
            showError(error, StringRes.personal_info_name);
            return false;
        }
        
        // 3. 如果有汉字，个数在2-20之间
        Pattern pattern = Pattern.compile("[\\u4E00-\\u9FA5]");
        Matcher matcher = pattern.matcher(input);
        int hanCount = 0;
        while (matcher.find()) {
            hanCount++;
        }
        // Names with no Han characters skip the count rule: "Tom" has a count of 0 and passes,
        // while letters plus one Han character give a count of 1 and fail.
        if (hanCount > 0 && (hanCount < 2 || hanCount > 20)) {
            showError(error, StringRes.personal_info_name);
            return false;
        }
        
        clearError(error);
        return true;
    }
    
    
    /**
     * Checks an 18-character unified social credit code: it must match pattern, and its last
     * character must be the check character computed from the first 17 with weights (modulo 31
     * over the code's 31 characters).
     */
    public static boolean validateUnifiedSocialCreditCode(String code, int[] weights, Pattern pattern) {
        if (code == null || code.length() != 18 || !pattern.matcher(code).matches()) {
            return false;
        }
        // Example: a sum of 40 gives 40 % 31 = 9 and (31 - 9) % 31 = 22, which is 'N'. Callers
        // must pass at least 17 weights.
        String chars = "0123456789ABCDEFGHJKLMNPQRTUWXY";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += chars.indexOf(code.charAt(i)) * weights[i];
        }
        // The outer % 31 turns a remainder of 0 into index 0 rather than 31, which would lie past
        // the end of the table.
        int check = (31 - sum % 31) % 31;
        return code.charAt(17) == chars.charAt(check);
    }

    /**
     * 校验18位中国大陆身份证号格式、结构、校验位和出生日期合理性
     *
     * @param idNumber 18位身份证号码
     * @return 校验结果，true=合法，false=非法
     */
    public static boolean validateIdCard(String idNumber) {
        // 基本非空和长度校验
        if (idNumber == null || idNumber.length() != 18) {
            return false;
        }
        
        // 基本正则校验（前17位数字，最后一位数字或X/x）
        String idPattern = "^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[1-2]\\d|3[0-1])\\d{3}[0-9Xx]$";
        // The regex limits the year to 18xx–20xx, the month to 01–12 and the day to 01–31;
        // impossible dates such as day 30 of month 02 pass it and are caught by the strict parse
        // below.
        if (!Pattern.matches(idPattern, idNumber)) {
            return false;
        }
        
        // 截取基础码
        String idBase = idNumber.substring(0, 17);
        if (!idBase.matches("\\d{17}")) {
            return false;
        }
        
        // 校验码计算所用的权重和校验码表
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checkCodes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        
        // 前6位校验
        if (!idBase.substring(0, 6).matches("\\d{6}")) {
            return false;
        }
        
        // 出生日期校验
        String birthDateStr = idBase.substring(6, 14);
        if (birthDateStr == null || !birthDateStr.matches("\\d{8}")) {
            return false;
        }
        
        // 尝试解析日期
        try {
            // uuuu with STRICT resolution rejects days that don't exist: 20230229 throws and
            // returns false, while 20240229 parses.
            LocalDate birthDate = LocalDate.parse(birthDateStr,
                    DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            LocalDate today = LocalDate.now();
            // A birth date of exactly today or exactly 120 years ago still passes, because isAfter
            // and isBefore are strict.
            LocalDate minValidDate = today.minusYears(120);
            
            // 判断是否在未来或过于久远
            if (birthDate.isAfter(today) || birthDate.isBefore(minValidDate)) {
                return false;
            }
        } catch (DateTimeParseException e) {
            return false;
        }
        
        // 校验码计算
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idBase.charAt(i) - '0') * weights[i];
        }
        
        // Example: a sum of 100 gives 100 % 11 = 1, which maps to '0'; a remainder of 2 maps to
        // 'X'.
        char expectedCheck = checkCodes[sum % 11];
        // Upper-casing lets a trailing lowercase x match an expected 'X'.
        char actualCheck = Character.toUpperCase(idNumber.charAt(17));
        
        return expectedCheck == actualCheck;
    }
    
    
    public static boolean validateEmail2(HwTextView error, String email) {
        Logger5.b("VerificationUtils", "validateEmail(HwTextView) start");
        if (email == null) {
            showError(error, StringRes.personal_info_email);
            return false;
        }
        // Surrounding spaces are trimmed first, so the emptiness check, the length limit and the
        // regex all see the trimmed address.
        email = email.trim();
        
        // 1. 非空
        if (email.isEmpty()) {
            showError(error, StringRes.personal_info_email);
            return false;
        }
        
        // 2. 总长度不超过254
        if (email.length() > 254) {
            showError(error,StringRes.personal_info_email);
            return false;
        }
        
        // 3. 严格正则：
        //    - local-part：1~64，大小写字母数字，允许 . _ % + -，不能以点开头/结尾，也不允许连续两个点
        //    - domain：有效的多级域名，TLD必须≥2位字母
        final String emailRegex =
                "^(?=.{1,64}@)[A-Za-z0-9]+([._%+-][A-Za-z0-9]+)*"
                        + "@(?:[A-Za-z0-9](?:[A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)+[A-Za-z]{2,}$";
        
        // The lookahead (?=.{1,64}@) caps the local part at 64 characters, and each domain label
        // is 1–63 characters that start and end with a letter or digit; the pattern is compiled on
        // every call.
        Pattern PATTERN = Pattern.compile(emailRegex);
        
        if (PATTERN.matcher(email).matches()) {
            clearError(error);
            return true;
        } else {
            showError(error, StringRes.personal_info_email);
            return false;
        }
    }
    
    public static boolean validatePhone2(HwTextView error, String phone) {
        Logger5.b("VerificationUtils", "validatePhone(HwTextView) start");
        if (phone == null || phone.trim().isEmpty()) {
            showError(error, StringRes.personal_info_phone);
            return false;
        }
        
        String input = phone.trim();
        // Any 11-digit string starting with 1 is judged only as a mobile number, so "12345678901"
        // fails there and never reaches the landline rule.
        if (input.matches("^1\\d{10}$")) {
            return validateMobileCN(error, input);
        } else {
            return validateTelephoneCN(error, input);
        }
    }
    
    private static boolean validateMobileCN(HwTextView error, String phone) {
        Logger5.b("VerificationUtils", "validateMobileCN(HwTextView) start");
        String input = phone.trim();
        if (!input.isEmpty()) {
            // A mobile number's second digit must be 3–9.
            if (input.matches("^1[3-9]\\d{9}$")) {
                clearError(error);
                return true;
            } else {
                showError(error, StringRes.personal_info_phone);
            }
        }
        return false;
    }
    
    private static boolean validateTelephoneCN(HwTextView error, String phone) {
        Logger5.b("VerificationUtils", "validateTelephoneCN(HwTextView) start");
        String input = phone.trim();
        if (!input.isEmpty()) {
            // Landline form: a leading 0, two to four more area digits, an optional hyphen, 7–8
            // digits, then an optional hyphen with a 1–6 digit extension, e.g. 010-12345678-123.
            if (input.matches("^0\\d{2,4}-?\\d{7,8}(-\\d{1,6})?$")) {
                clearError(error);
                return true;
            } else {
                showError(error, StringRes.personal_info_phone);
            }
        }
        showError(error, StringRes.personal_info_phone);
        return false;
    }
    
    // 本地检验车牌号
    public static boolean validatePlate(String plateNumber) {
        if (plateNumber == null || plateNumber.trim().isEmpty()) {
            return false;
        }
        
        // 汉字 + 字母 + 5位字母或数字
        Pattern newEnergyPlate = Pattern.compile("^[\\u4E00-\\u9FFF][A-Z][A-Z0-9]{5}$");
        // 汉字 + 字母 + 6位字母或数字
        Pattern fuelPlate = Pattern.compile("^[\\u4E00-\\u9FFF][A-Z][A-Z0-9]{6}$");
        
        // 转换为大写并去空格
        String normalized = plateNumber.trim().toUpperCase();
        
        // 同时匹配两种格式
        boolean isNewEnergy = newEnergyPlate.matcher(normalized).matches();
        boolean isFuel = fuelPlate.matcher(normalized).matches();
        
        // Together the patterns accept 7 characters (a Han character, a letter and five
        // alphanumerics) or 8 (the same with six alphanumerics).
        return isNewEnergy || isFuel;
    }
    
    
    /**
     * 通用校验位算法
     *
     * @param vin           18位待校验字符串（前17位为主体，末位为校验位）
     * @param weights       权重数组
     * @param validityCheck 有效性校验正则
     * @return 是否校验通过
     */
    public static boolean validateVinCheckDigit(
            String vin,
            int[] weights,
            Pattern validityCheck
            
    ) {
        // Callers must pass at least 17 weights; null input or any length other than 18 fails at
        // once.
        if (vin == null || vin.length() != 18) return false;
        // Upper-casing comes before the pattern check, so lowercase input passes whenever its
        // upper-case form matches.
        vin = vin.toUpperCase();
        
        // 有效性校验
        if (!validityCheck.matcher(vin).matches()) {
            return false;
        }
        
        String vinBody = vin.substring(0, 17);
        char vinCheckDigit = vin.charAt(17);
        
        // Same 31-character table as the credit-code check; the normal path picks index (31 - sum
        // % 31) % 31, which never yields 'Z'.
        String fixedCharMap = "0123456789ABCDEFGHJKLMNPQRTUWXY";
        
        char expectedCheckDigit = 'Z';
        
        // 计算校验和
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = vinBody.charAt(i);
            
            // 字符转换逻辑
            int value;
            value = fixedCharMap.indexOf(c);
            
            // 非法字符：保留默认校验位 'Z' 进行比较
            if (value < 0) return expectedCheckDigit == vinCheckDigit;
            
            sum += value * weights[i];
        }
        
        // 计算余数和校验位
        int remainder = sum % 31;
        expectedCheckDigit = fixedCharMap.charAt((31 - remainder) % 31);
        
        return expectedCheckDigit == vinCheckDigit;
    }
}
