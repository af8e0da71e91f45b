package unnamed;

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
    InputValue transformInput(InputValue input);

    /**
     * Transform output.
     *
     * @param output output object.
     * @return transformed output
     */
    HttpResponse transformOutput(HttpResponse output);

    /**
     * Transform a request.
     *
     * @param request a request to be transformed
     * @param output the output object
     * @return the transformed input
     */
    InputValue transform(ValueSource3 request, HttpResponse output);
}
