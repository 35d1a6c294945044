// Stand-in for the model's EL helper; the evaluation is handed on to the served EL implementation.
package oracle.adf.model.binding;

import java.util.Map;

import jakarta.el.ELContext;
import jakarta.el.ELManager;
import jakarta.el.ELProcessor;

import oracle.adf.model.BindingContext;

public final class DCUtil
{
  private DCUtil()
  {
  }

  /**
   * Evaluates the expression with the context's names as variables and the container as "bindings".
   */
  public static Object elEvaluate(BindingContext context, Object container, String expression)
  {
    ELProcessor processor = new ELProcessor();
    for (Map.Entry<String, Object> entry : context.entrySet())
      processor.defineBean(entry.getKey(), entry.getValue());
    processor.defineBean("bindings", container);
    ELContext elContext = processor.getELManager().getELContext();
    return ELManager.getExpressionFactory().createValueExpression(elContext, expression, Object.class)
                    .getValue(elContext);
  }
}
