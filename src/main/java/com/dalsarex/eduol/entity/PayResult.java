/*
 * Splits the raw text on semicolons and keeps what is inside the braces of the resultStatus and
 * result parts. Any other part, such as memo, is ignored.
 */
package com.dalsarex.eduol.entity;

/**
 * 支付宝支付结果，由 resultStatus={…};result={…};memo={…} 形式的字符串解析
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public PayResult(String rawResult) {
        // A null input leaves both fields null.
        if (rawResult == null) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with result and would otherwise
            // be taken as the result part.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    /**
     * Takes the text between key={ and the last closing brace, so resultStatus={abc} gives abc.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }
}
