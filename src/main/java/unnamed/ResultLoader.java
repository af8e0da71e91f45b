/*
 * Wraps a fixed DataSource5 as a ResponseHandler. createChild asks the context's shape to load
 * that source at the context size and wraps the result in a LayoutBox, while createResult returns
 * the source unchanged.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;

public class ResultLoader extends ResponseHandler {
    public final DataSource5 dataSource;

    public ResultLoader(DataSource5 dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final Box createChild(LayoutContext context) {
        final RequestContext shape = context.shape;
        HandlerResult createResult = shape.load(dataSource, context.size);
        return new LayoutBox(createResult);
    }

    @Override
    public final DataSource5 createResult(RequestContext context) {
        return dataSource;
    }
}
