// Stand-in for the voice kit NLG SDK's result listener (outside code, no registry serves it).
package com.hihonor.intelligent.kit.ability.nlg.interfaces.listener;

import com.hihonor.intelligent.bean.ErrorInfo;

public interface EventListener<T> {
    void onEvent(T result);

    void onError(int errCode, String errMsg);

    void onError(ErrorInfo errorInfo);
}
