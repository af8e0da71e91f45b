/*
 * Visitor interface with one visit overload per node class, used for double dispatch over a syntax
 * tree. The overload is chosen from the argument's compile-time type, so a caller holding a node
 * as a supertype reaches that supertype's method. Implementers must handle every node class.
 */
package unnamed;

public interface NodeVisitor {
    void visit(ArrayAccessNode arrayAccessNode);

    void visit(BinaryNode binaryNode);

    void visit(CallNode callNode);

    void visit(NavigationTarget navigationTarget);

    void visit(SegmentEntry segmentEntry);

    void visit(FieldAccessNode fieldAccessNode);

    void visit(LambdaNode lambdaNode);

    void visit(LiteralNode literalNode);

    void visit(LoopNode loopNode);

    void visit(VisitableNode visitableNode);

    void visit(BlockQuoteNode visitableNode2);

    void visit(VisitorAcceptor visitorAcceptor);

    void visit(ThinkNode thinkNode);

    void visit(ThrowNode throwNode);

    void visit(TryNode tryNode);

    void visit(UnaryNode unaryNode);

    void visit(VariableNode variableNode);

    void visit(BlockNode blockNode);

    void visit(VisitableNode3 visitableNode3);

    void visit(CharLiteral charLiteral);

    void visit(WhileNode whileNode);

    void visit(ClassNode classNode);

    void visit(StringValueNode stringValueNode);
}
