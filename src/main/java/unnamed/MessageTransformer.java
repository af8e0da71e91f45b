package unnamed;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Each method returns the rewritten object. transform builds an input from a request together with
 * an output.
 */
public interface MessageTransformer extends NamedItem {
    /**
     * Transform input.
     *
     * @param input a input object.
     * @return transformed input
     */
    Request transformInput(Request input);

    /**
     * Transform output.
     *
     * @param output output object.
     * @return transformed output
     */
    Response transformOutput(Response output);

    /**
     * Transform a request.
     *
     * @param request a request to be transformed
     * @param output the output object
     * @return the transformed input
     */
    Request transform(InterceptorChain request, Response output);
}
