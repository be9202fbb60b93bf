// The answer that ended the session (Relogin, from the local server) goes on to the trade login, which comes back to
// the page; declined, the page shows the answer's message.
function relogin(a) {
  if (a.Relogin != "1") return false;
  location.href = "http://action:10090/";
  return true;
}

// Asks the local server for the answer of a trade action and shows its Grid (rows end in CRLF, cells in '|').
// On an order page (mkind 0 buy, 1 sell in the page's address) a row's code links that order of its stock (a
// five-digit Hong Kong code the HK Stock Connect one's).
function showGrid(action) {
  var x = new XMLHttpRequest(), kind = /mkind=([01])/.exec(location.search);
  x.onload = function () {
    var a = JSON.parse(x.responseText), t = document.getElementById("grid");
    if (relogin(a)) return;
    t.innerHTML = "";
    if (parseInt(a.ErrorNo) < 0) {
      t.insertRow().insertCell().textContent = a.ErrorMessage;
      return;
    }
    (a.Grid || "").split("\r\n").forEach(function (line, n) {
      if (!line) return;
      var r = t.insertRow();
      line.split("|").forEach(function (c, i, all) {
        if (i == all.length - 1) return;
        var cell = r.insertCell();
        if (kind && n > 0 && i == parseInt(a.StockIndex)) {
          cell = cell.appendChild(document.createElement("a"));
          cell.href = "http://action:" + (c.length == 5 ? [16010, 16011] : [2103, 2104])[kind[1]] + "/?stockcode=" + c;
        }
        cell.textContent = c;
      });
    });
  };
  x.open("GET", "/reqajax?action=" + action + location.search.replace("?", "&"));
  x.send();
}

// A transfer or withdrawal on its way: a second tap sends nothing until its answer (it would move the money twice).
var busy = false;

// Sends the page's bank transfer (its action in the page's address) with the form's amount and bank password,
// and shows the answer's message.
function transfer() {
  if (busy) return;
  busy = true;
  var x = new XMLHttpRequest();
  x.onloadend = function () { busy = false; };
  x.onload = function () {
    var a = JSON.parse(x.responseText);
    if (!relogin(a)) document.getElementById("result").textContent = a.ErrorMessage;
  };
  x.open("GET", "/reqajax" + location.search + "&MoneyAmount=" + encodeURIComponent(document.getElementById("amount").value)
      + "&BankPassword=" + encodeURIComponent(document.getElementById("password").value));
  x.send();
}

// 撤单: a tap on an order still waiting (已报) withdraws it by its 合同号 (action 111), then lists the orders again
// (the rows are replaced when the new list comes, so the page keeps its scroll place).
function cancelOrder(e) {
  var t = document.getElementById("grid"), row = e.target.parentNode, head = t.rows[0].cells, cell = {};
  if (e.target.tagName != "TD") return;
  for (var i = 0; i < head.length; i++) cell[head[i].textContent] = row.cells[i].textContent;
  if (cell["状态"] != "已报" || busy) return;
  busy = true;
  var x = new XMLHttpRequest();
  x.onloadend = function () { busy = false; };
  x.onload = function () {
    var a = JSON.parse(x.responseText);
    if (relogin(a)) return;
    document.getElementById("result").textContent = a.ErrorMessage;
    t.deleteRow(row.rowIndex); // not tapped again until the new list comes
    showGrid(115);
  };
  x.open("GET", "/reqajax?action=111&ContactID=" + encodeURIComponent(cell["合同号"]));
  x.send();
}
