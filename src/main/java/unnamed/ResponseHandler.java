/*
 * An abstract request handler that turns a request context into a result and carries a mutable
 * finished flag.
 */
package unnamed;

public abstract class ResponseHandler extends AbstractNode {

    public boolean finished = false;

    /**
     * 请求处理
     *
     * @param context 处理上下文
     */
    public abstract DataSource5 createResult(RequestContext context);
}
